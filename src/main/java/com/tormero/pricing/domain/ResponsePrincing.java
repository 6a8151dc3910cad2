/*
 * Holds a pricing result as a tree of JAXB-bound objects that a caller fills through setters and
 * list getters, and that JAXB writes to, or builds from, XML rooted at the responsePrincing
 * element. The root carries offer-level figures plus one section object each for Energia, Gas,
 * Voce, Adsl and Mobile. Each section pairs its totals with a list of its own ResponseOfferta rows
 * and an error string. No method computes anything: getters return the stored field and setters
 * overwrite it, except the list getters, which create an empty ArrayList on first call and return
 * that live list for callers to add to. Because field access is used, JAXB reads and writes the
 * fields directly, so the XML element order follows each propOrder and not the methods.
 */
package com.tormero.pricing.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "idOfferta", "costoPacchetto", "costoPacchettoIva", "costoAttivazionePacchetti", "contoRelax", "costoMobile", "costoMobileIva", "promoMobile", "canoneMobileConPromo", "pricingEnergiaResponse", "pricingGasResponse", "pricingVoceResponse", "pricingAdslResponse", "pricingMobileResponse" })
@XmlRootElement(name = "responsePrincing")
public class ResponsePrincing
{

    // Primitive, so an absent idOfferta element leaves 0 after unmarshalling, and the marshaller
    // always writes the element. A stored 0 cannot be told apart from a missing id.
    protected int idOfferta;
    // float keeps about seven significant digits. For example, 1234567.89f is stored as
    // 1234567.875, and the XML text is whatever that float prints as, so amounts past roughly a
    // million cannot hold exact cents. The same applies to every float figure in this tree.
    protected float costoPacchetto;
    protected float costoPacchettoIva;
    protected float costoAttivazionePacchetti;
    protected float contoRelax;
    // costoMobile and costoMobileIva are set independently of PricingMobileResponse's
    // costoTotalePacchetto and costoTotalePacchettoIva. Nothing here copies one pair into the
    // other, so a caller that fills both must keep them in step itself.
    protected float costoMobile;
    protected float costoMobileIva;
    // required=true only marks the element as mandatory in the schema this type describes. The
    // setter accepts null, and the marshaller leaves a null element out instead of failing.
    @XmlElement(required = true)
    protected String promoMobile;
    // float here, while PricingMobileResponse declares its canoneMobileConPromo as double. Copying
    // the section value into the root needs an explicit cast, which rounds to float precision.
    protected float canoneMobileConPromo;
    // Each section is held only by the reference set here. A section never set stays null and is
    // omitted from the XML. Unlike the list getters, the section getters never create an object on
    // demand.
    @XmlElement(required = true)
    protected PricingEnergiaResponse pricingEnergiaResponse;
    @XmlElement(required = true)
    protected PricingGasResponse pricingGasResponse;
    @XmlElement(required = true)
    protected PricingVoceResponse pricingVoceResponse;
    @XmlElement(required = true)
    protected PricingAdslResponse pricingAdslResponse;
    @XmlElement(required = true)
    protected PricingMobileResponse pricingMobileResponse;


    public int getIdOfferta()
    {
        return idOfferta;
    }

    public void setIdOfferta( int value)
    {
        this.idOfferta = value;
    }

    public float getCostoPacchetto()
    {
        return costoPacchetto;
    }

    public void setCostoPacchetto( float value)
    {
        this.costoPacchetto = value;
    }

    public float getCostoPacchettoIva()
    {
        return costoPacchettoIva;
    }

    public void setCostoPacchettoIva( float value)
    {
        this.costoPacchettoIva = value;
    }

    public float getCostoAttivazionePacchetti()
    {
        return costoAttivazionePacchetti;
    }

    public void setCostoAttivazionePacchetti( float value)
    {
        this.costoAttivazionePacchetti = value;
    }

    public float getContoRelax()
    {
        return contoRelax;
    }

    public void setContoRelax( float value)
    {
        this.contoRelax = value;
    }

    public float getCostoMobile()
    {
        return costoMobile;
    }

    public void setCostoMobile( float value)
    {
        this.costoMobile = value;
    }

    public float getCostoMobileIva()
    {
        return costoMobileIva;
    }

    public void setCostoMobileIva( float value)
    {
        this.costoMobileIva = value;
    }

    public String getPromoMobile()
    {
        return promoMobile;
    }

    public void setPromoMobile( String value)
    {
        this.promoMobile = value;
    }

    public float getCanoneMobileConPromo()
    {
        return canoneMobileConPromo;
    }

    public void setCanoneMobileConPromo( float value)
    {
        this.canoneMobileConPromo = value;
    }

    // Returns null until a section is set or unmarshalled, so code reading a partial response must
    // check before descending into it.
    public PricingEnergiaResponse getPricingEnergiaResponse()
    {
        return pricingEnergiaResponse;
    }

    // Stores the reference itself, so later changes the caller makes to that section object appear
    // in this response when it is marshalled.
    public void setPricingEnergiaResponse( PricingEnergiaResponse value)
    {
        this.pricingEnergiaResponse = value;
    }

    public PricingGasResponse getPricingGasResponse()
    {
        return pricingGasResponse;
    }

    public void setPricingGasResponse( PricingGasResponse value)
    {
        this.pricingGasResponse = value;
    }

    public PricingVoceResponse getPricingVoceResponse() 
    {
        return pricingVoceResponse;
    }

    public void setPricingVoceResponse( PricingVoceResponse value)
    {
        this.pricingVoceResponse = value;
    }

    // Like the other section getters, this one returns null for a section that was never supplied.
    public PricingAdslResponse getPricingAdslResponse()
    {
        return pricingAdslResponse;
    }

    public void setPricingAdslResponse( PricingAdslResponse value)
    {
        this.pricingAdslResponse = value;
    }

    public PricingMobileResponse getPricingMobileResponse()
    {
        return pricingMobileResponse;
    }

    // Replacing the section drops the previous object and all of its rows from this response.
    public void setPricingMobileResponse( PricingMobileResponse value)
    {
        this.pricingMobileResponse = value;
    }

    // Nested classes must be static so that JAXB can create them with their implicit no-argument
    // constructor, without an enclosing instance. This section shares its five-element shape with
    // the Energia, Gas and Voce sections: costoAttivazionePacchetto, two monthly totals, the row
    // list and error.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "costoAttivazionePacchetto", "costoTotalePacchettoMensile", "costoTotalePacchettoMensileIva", "responseOfferta", "error" })
    public static class PricingAdslResponse
    {

        // float, while the two totals below are double. A float copied into a double widens
        // exactly, but a double written back into this field is rounded.
        protected float costoAttivazionePacchetto;
        // Not computed from responseOfferta; whatever value a caller sets is marshalled unchanged.
        // A total can therefore disagree with the sum of the rows' costoPacchettoMensile values.
        // For example, rows of 10 and 20 still marshal a total of 0.0 unless
        // setCostoTotalePacchettoMensile(30) is called.
        protected double costoTotalePacchettoMensile;
        protected double costoTotalePacchettoMensileIva;
        // There is no setter for this list. JAXB fills the field directly when unmarshalling, and
        // callers add rows through getResponseOfferta().add(...).
        @XmlElement(required = true)
        protected List<ResponseOfferta> responseOfferta;
        // Sits beside the figures rather than replacing them, so a section may carry error text
        // and numbers at the same time. Readers decide which to use; nothing here links them.
        @XmlElement(required = true)
        protected String error;

        public float getCostoAttivazionePacchetto()
        {
            return costoAttivazionePacchetto;
        }

        public void setCostoAttivazionePacchetto( float value)
        {
            this.costoAttivazionePacchetto = value;
        }

        public double getCostoTotalePacchettoMensile()
        {
            return costoTotalePacchettoMensile;
        }

        public void setCostoTotalePacchettoMensile( double value)
        {
            this.costoTotalePacchettoMensile = value;
        }

        public double getCostoTotalePacchettoMensileIva()
        {
            return costoTotalePacchettoMensileIva;
        }

        public void setCostoTotalePacchettoMensileIva( double value)
        {
            this.costoTotalePacchettoMensileIva = value;
        }

        // Creates the list lazily, so this getter never returns null. It returns the field itself,
        // so add, remove or clear on the result changes what is marshalled. For example, after new
        // PricingAdslResponse(), getResponseOfferta().add(row) leaves a one-element list that
        // marshals as a single responseOfferta element.
        public List<ResponseOfferta> getResponseOfferta()
        {
            if( responseOfferta == null)
            {
                // Qualified because every section declares its own class named ResponseOfferta.
                // Inside this class the simple name already resolves to
                // PricingAdslResponse.ResponseOfferta, so the qualifier only makes the choice
                // visible.
                responseOfferta = new ArrayList<PricingAdslResponse.ResponseOfferta>();
            }
            return this.responseOfferta;
        }

        public String getError()
        {
            return error;
        }

        public void setError( String value)
        {
            this.error = value;
        }

        // One row of this section, carrying cli and dataTariffa strings with per-row costs. It
        // repeats costoAttivazionePacchetto at row level beside the section field of the same
        // name, and the two values are not linked.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "cli", "dataTariffa", "costoPacchettoMensile", "costoPacchettoMensileIva", "costoAttivazionePacchetto", "versione", "percentuale" })
        public static class ResponseOfferta
        {

            @XmlElement(required = true)
            protected String cli;
            // Kept as text, so no date format is parsed or enforced. The string the producer sets
            // is written back unchanged, and an empty or malformed value passes through as is.
            @XmlElement(required = true)
            protected String dataTariffa;
            protected float costoPacchettoMensile;
            protected float costoPacchettoMensileIva;
            protected float costoAttivazionePacchetto;
            // int here and in most sibling rows, but the Energia row declares versione as float,
            // so code that copies versione across sections needs a conversion.
            protected int versione;
            // Stored as given; nothing here scales or bounds it.
            protected float percentuale;

            public String getCli()
            {
                return cli;
            }

            public void setCli( String value)
            {
                this.cli = value;
            }

            public String getDataTariffa()
            {
                return dataTariffa;
            }

            public void setDataTariffa( String value)
            {
                this.dataTariffa = value;
            }

            public float getCostoPacchettoMensile()
            {
                return costoPacchettoMensile;
            }

            public void setCostoPacchettoMensile( float value)
            {
                this.costoPacchettoMensile = value;
            }

            public float getCostoPacchettoMensileIva()
            {
                return costoPacchettoMensileIva;
            }

            public void setCostoPacchettoMensileIva( float value)
            {
                this.costoPacchettoMensileIva = value;
            }

            public float getCostoAttivazionePacchetto()
            {
                return costoAttivazionePacchetto;
            }

            public void setCostoAttivazionePacchetto( float value)
            {
                this.costoAttivazionePacchetto = value;
            }

            public int getVersione()
            {
                return versione;
            }

            public void setVersione( int value)
            {
                this.versione = value;
            }

            public float getPercentuale()
            {
                return percentuale;
            }

            public void setPercentuale( float value)
            {
                this.percentuale = value;
            }

        }

    }

    // Its outer shape matches the other monthly sections, but its ResponseOfferta rows are the
    // richest. Each row holds one PrezzoSforamentoMancatoConsumo object, a list of Sdc entries, an
    // optional Consumi block and a boxed sumImpE.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "costoAttivazionePacchetto", "costoTotalePacchettoMensile", "costoTotalePacchettoMensileIva", "responseOfferta", "error" })
    public static class PricingEnergiaResponse
    {

        protected float costoAttivazionePacchetto;
        protected double costoTotalePacchettoMensile;
        protected double costoTotalePacchettoMensileIva;
        @XmlElement(required = true)
        protected List<ResponseOfferta> responseOfferta;
        @XmlElement(required = true)
        protected String error;

        public float getCostoAttivazionePacchetto()
        {
            return costoAttivazionePacchetto;
        }

        public void setCostoAttivazionePacchetto( float value)
        {
            this.costoAttivazionePacchetto = value;
        }

        public double getCostoTotalePacchettoMensile()
        {
            return costoTotalePacchettoMensile;
        }

        public void setCostoTotalePacchettoMensile( double value)
        {
            this.costoTotalePacchettoMensile = value;
        }

        public double getCostoTotalePacchettoMensileIva()
        {
            return costoTotalePacchettoMensileIva;
        }

        public void setCostoTotalePacchettoMensileIva( double value)
        {
            this.costoTotalePacchettoMensileIva = value;
        }

        // Lazily creates and returns the live row list, as in the other sections. Code that
        // iterates it never needs a null check.
        public List<ResponseOfferta> getResponseOfferta()
        {
            if( responseOfferta == null)
            {
                // Qualified for the same reason as in the other sections: each one has its own
                // ResponseOfferta class.
                responseOfferta = new ArrayList<PricingEnergiaResponse.ResponseOfferta>();
            }
            return this.responseOfferta;
        }

        public String getError()
        {
            return error;
        }

        public void setError( String value)
        {
            this.error = value;
        }

        // One row identified in the XML by its misuratore and dataTariffa strings. Its propOrder
        // fixes seventeen child elements in the order listed, and every field below must keep a
        // place in that list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "misuratore", "dataTariffa", "costoPacchettoMensile", "costoPacchettoMensileIva", "tagliaAnnuale", "venditaAnnuale", "tagliaMensile", "venditaMensile", "versione", "prezzoSforamentoMancatoConsumo", "percentuale", "potenza", "consumoAnnuoTotale", "consumoMensileTotale", "sdc", "consumi", "sumImpE" })
        public static class ResponseOfferta
        {

            @XmlElement(required = true)
            protected String misuratore;
            @XmlElement(required = true)
            protected String dataTariffa;
            // Row-level costs are independent of the section totals. Filling rows does not update
            // costoTotalePacchettoMensile or costoTotalePacchettoMensileIva.
            protected float costoPacchettoMensile;
            protected float costoPacchettoMensileIva;
            // tagliaAnnuale, venditaAnnuale, tagliaMensile and venditaMensile are four separate
            // values. None is derived from another, for example by dividing an annual figure by
            // twelve, so each must be set on its own.
            protected float tagliaAnnuale;
            protected float venditaAnnuale;
            protected float tagliaMensile;
            protected float venditaMensile;
            // float here, while the Gas, Voce, Adsl and Mobile rows use int. A whole value such as
            // 3 marshals as 3.0, which a reader expecting an integer element may not accept.
            protected float versione;
            // A single object here, whereas the Gas and Voce rows hold a list of a same-named
            // class. The three classes are distinct types and cannot be assigned to one another.
            @XmlElement(required = true)
            protected PrezzoSforamentoMancatoConsumo prezzoSforamentoMancatoConsumo;
            protected float percentuale;
            protected float potenza;
            // consumoAnnuoTotale and consumoMensileTotale are set independently. Neither is
            // derived from the other or from the consumoAnnuo values of the Sdc entries.
            protected float consumoAnnuoTotale;
            protected float consumoMensileTotale;
            // Filled only through getSdc().add(...) or by JAXB. The list order is the order
            // entries were added, and it is the order they are marshalled.
            @XmlElement(required = true)
            protected List<Sdc> sdc;
            // Not marked required, and unlike the lists it is not created on demand. getConsumi
            // returns null until one is set, and a null Consumi is left out of the XML.
            protected Consumi consumi;
            // Boxed, so null means absent and the element is omitted, while a primitive would
            // always write 0.0. Assigning getSumImpE() to a double throws a NullPointerException
            // when it was never set.
            protected Double sumImpE;

            public String getMisuratore()
            {
                return misuratore;
            }

            public void setMisuratore( String value)
            {
                this.misuratore = value;
            }

            public String getDataTariffa()
            {
                return dataTariffa;
            }

            public void setDataTariffa( String value)
            {
                this.dataTariffa = value;
            }

            public float getCostoPacchettoMensile()
            {
                return costoPacchettoMensile;
            }

            public void setCostoPacchettoMensile( float value)
            {
                this.costoPacchettoMensile = value;
            }

            public float getCostoPacchettoMensileIva()
            {
                return costoPacchettoMensileIva;
            }

            public void setCostoPacchettoMensileIva( float value)
            {
                this.costoPacchettoMensileIva = value;
            }

            public float getTagliaAnnuale()
            {
                return tagliaAnnuale;
            }

            public void setTagliaAnnuale( float value)
            {
                this.tagliaAnnuale = value;
            }

            public float getVenditaAnnuale()
            {
                return venditaAnnuale;
            }

            public void setVenditaAnnuale( float value)
            {
                this.venditaAnnuale = value;
            }

            public float getTagliaMensile()
            {
                return tagliaMensile;
            }

            public void setTagliaMensile( float value)
            {
                this.tagliaMensile = value;
            }

            public float getVenditaMensile()
            {
                return venditaMensile;
            }

            public void setVenditaMensile( float value)
            {
                this.venditaMensile = value;
            }

            public float getVersione()
            {
                return versione;
            }

            public void setVersione( float value)
            {
                this.versione = value;
            }

            public PrezzoSforamentoMancatoConsumo getPrezzoSforamentoMancatoConsumo()
            {
                return prezzoSforamentoMancatoConsumo;
            }

            public void setPrezzoSforamentoMancatoConsumo( PrezzoSforamentoMancatoConsumo value)
            {
                this.prezzoSforamentoMancatoConsumo = value;
            }

            public float getPercentuale()
            {
                return percentuale;
            }

            public void setPercentuale( float value)
            {
                this.percentuale = value;
            }

            public float getPotenza()
            {
                return potenza;
            }

            public void setPotenza( float value)
            {
                this.potenza = value;
            }

            public float getConsumoAnnuoTotale()
            {
                return consumoAnnuoTotale;
            }

            public void setConsumoAnnuoTotale( float value)
            {
                this.consumoAnnuoTotale = value;
            }

            public float getConsumoMensileTotale()
            {
                return consumoMensileTotale;
            }

            public void setConsumoMensileTotale( float value)
            {
                this.consumoMensileTotale = value;
            }

            // Same lazy pattern as the section list getters. The first call stores a new empty
            // ArrayList in the field, so later calls and JAXB see the same list.
            public List<Sdc> getSdc()
            {
                if( sdc == null)
                {
                    sdc = new ArrayList<PricingEnergiaResponse.ResponseOfferta.Sdc>();
                }
                return this.sdc;
            }

            public Consumi getConsumi()
            {
                return consumi;
            }

            // Replaces the whole Consumi block, including any Competenza entries the previous
            // object held.
            public void setConsumi( Consumi value)
            {
                this.consumi = value;
            }

            // May return null. Callers that need a number must test for null before unboxing.
            public Double getSumImpE()
            {
                return sumImpE;
            }

            public void setSumImpE( Double value)
            {
                this.sumImpE = value;
            }

            // Groups Competenza entries under one consumi element, so the XML nests competenza
            // elements inside consumi. On a fresh Consumi, getCompetenza() returns an empty list.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "competenza" })
            public static class Consumi
            {

                @XmlElement(required = true)
                protected List<Competenza> competenza;

                // Lazily creates the list on first call. Marshalling an empty list writes no
                // competenza elements, so the consumi element is written with no children.
                public List<Competenza> getCompetenza()
                {
                    if( competenza == null)
                    {
                        competenza = new ArrayList<PricingEnergiaResponse.ResponseOfferta.Consumi.Competenza>();
                    }
                    return this.competenza;
                }

                // Entry whose consumption values are all Strings, so no numeric format is applied
                // or checked. A caller that totals consumo, consumoF1, consumoF2 and consumoF3
                // must parse them, and text with a comma decimal separator such as "12,5" makes
                // Double.parseDouble throw.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "meseRiferimento", "consumo", "consumoF1", "consumoF2", "consumoF3", "costoAcquisto", "fonte" })
                public static class Competenza
                {

                    // meseRiferimento is also plain text, so ordering entries by period depends on
                    // how the producer formats it. The list keeps insertion order regardless.
                    @XmlElement(required = true)
                    protected String meseRiferimento;
                    @XmlElement(required = true)
                    protected String consumo;
                    @XmlElement(required = true)
                    protected String consumoF1;
                    @XmlElement(required = true)
                    protected String consumoF2;
                    @XmlElement(required = true)
                    protected String consumoF3;
                    // Not marked required, so a null value simply leaves the element out.
                    protected String costoAcquisto;
                    // Boxed Integer: null omits the element, and unboxing it into an int throws a
                    // NullPointerException when it is unset.
                    protected Integer fonte;

                    public String getMeseRiferimento()
                    {
                        return meseRiferimento;
                    }

                    public void setMeseRiferimento( String value)
                    {
                        this.meseRiferimento = value;
                    }

                    public String getConsumo()
                    {
                        return consumo;
                    }

                    public void setConsumo( String value)
                    {
                        this.consumo = value;
                    }

                    public String getConsumoF1()
                    {
                        return consumoF1;
                    }

                    public void setConsumoF1( String value)
                    {
                        this.consumoF1 = value;
                    }

                    public String getConsumoF2()
                    {
                        return consumoF2;
                    }

                    public void setConsumoF2( String value)
                    {
                        this.consumoF2 = value;
                    }

                    public String getConsumoF3()
                    {
                        return consumoF3;
                    }

                    public void setConsumoF3( String value)
                    {
                        this.consumoF3 = value;
                    }

                    public String getCostoAcquisto()
                    {
                        return costoAcquisto;
                    }

                    public void setCostoAcquisto( String value)
                    {
                        this.costoAcquisto = value;
                    }

                    public Integer getFonte()
                    {
                        return fonte;
                    }

                    public void setFonte( Integer value)
                    {
                        this.fonte = value;
                    }

                }

            }

            // Prices are float and ramo is an int, all primitives, so every one of them always
            // appears in the XML. A price never set is written as 0.0 and ramo as 0, so an unset
            // price looks the same as a zero one.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "prezzoSforamento", "prezzoMancatoConsumo", "codice", "ramo" })
            public static class PrezzoSforamentoMancatoConsumo
            {

                protected float prezzoSforamento;
                protected float prezzoMancatoConsumo;
                // The only required reference field of this class. When null it is omitted, while
                // the three primitives beside it are still written.
                @XmlElement(required = true)
                protected String codice;
                protected int ramo;

                public float getPrezzoSforamento()
                {
                    return prezzoSforamento;
                }

                public void setPrezzoSforamento( float value)
                {
                    this.prezzoSforamento = value;
                }

                public float getPrezzoMancatoConsumo()
                {
                    return prezzoMancatoConsumo;
                }

                public void setPrezzoMancatoConsumo( float value)
                {
                    this.prezzoMancatoConsumo = value;
                }

                public String getCodice()
                {
                    return codice;
                }

                public void setCodice( String value)
                {
                    this.codice = value;
                }

                public int getRamo()
                {
                    return ramo;
                }

                public void setRamo( int value)
                {
                    this.ramo = value;
                }

            }

            // Entry with a dataInizio and dataFine string pair and its figures. No check places
            // dataFine after dataInizio or stops entries from overlapping.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "dataInizio", "dataFine", "consumoAnnuo", "prezzoMonorario", "prezzoBiorarioNoPunta", "prezzoBiorarioPunta", "costoTotSenImpE" })
            public static class Sdc
            {

                @XmlElement(required = true)
                protected String dataInizio;
                @XmlElement(required = true)
                protected String dataFine;
                protected float consumoAnnuo;
                // prezzoMonorario, prezzoBiorarioNoPunta and prezzoBiorarioPunta are stored side
                // by side. Nothing here chooses between them or combines them with consumoAnnuo.
                protected float prezzoMonorario;
                protected float prezzoBiorarioNoPunta;
                protected float prezzoBiorarioPunta;
                // double, while the other figures of this entry are float. A product of float
                // values computed in float has already lost precision before it is widened into
                // this field.
                protected double costoTotSenImpE;

                public String getDataInizio()
                {
                    return dataInizio;
                }

                public void setDataInizio( String value)
                {
                    this.dataInizio = value;
                }

                public String getDataFine()
                {
                    return dataFine;
                }

                public void setDataFine( String value)
                {
                    this.dataFine = value;
                }

                public float getConsumoAnnuo()
                {
                    return consumoAnnuo;
                }

                public void setConsumoAnnuo( float value)
                {
                    this.consumoAnnuo = value;
                }

                public float getPrezzoMonorario()
                {
                    return prezzoMonorario;
                }

                public void setPrezzoMonorario( float value)
                {
                    this.prezzoMonorario = value;
                }

                public float getPrezzoBiorarioNoPunta()
                {
                    return prezzoBiorarioNoPunta;
                }

                public void setPrezzoBiorarioNoPunta( float value)
                {
                    this.prezzoBiorarioNoPunta = value;
                }

                public float getPrezzoBiorarioPunta()
                {
                    return prezzoBiorarioPunta;
                }

                public void setPrezzoBiorarioPunta( float value)
                {
                    this.prezzoBiorarioPunta = value;
                }

                public double getCostoTotSenImpE()
                {
                    return costoTotSenImpE;
                }

                public void setCostoTotSenImpE( double value)
                {
                    this.costoTotSenImpE = value;
                }

            }

        }

    }

    // Same outer shape as the Adsl, Energia and Voce sections, except that
    // costoTotalePacchettoMensileIva is float rather than double.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "costoAttivazionePacchetto", "costoTotalePacchettoMensile", "costoTotalePacchettoMensileIva", "responseOfferta", "error" })
    public static class PricingGasResponse
    {

        protected float costoAttivazionePacchetto;
        protected double costoTotalePacchettoMensile;
        // Because this is float, a double result must be cast before
        // setCostoTotalePacchettoMensileIva. Code that reads all sections through one path must
        // widen this getter's float result.
        protected float costoTotalePacchettoMensileIva;
        @XmlElement(required = true)
        protected List<ResponseOfferta> responseOfferta;
        @XmlElement(required = true)
        protected String error;

        public float getCostoAttivazionePacchetto()
        {
            return costoAttivazionePacchetto;
        }

        public void setCostoAttivazionePacchetto( float value)
        {
            this.costoAttivazionePacchetto = value;
        }

        public double getCostoTotalePacchettoMensile()
        {
            return costoTotalePacchettoMensile;
        }

        public void setCostoTotalePacchettoMensile( double value)
        {
            this.costoTotalePacchettoMensile = value;
        }

        public float getCostoTotalePacchettoMensileIva()
        {
            return costoTotalePacchettoMensileIva;
        }

        public void setCostoTotalePacchettoMensileIva( float value)
        {
            this.costoTotalePacchettoMensileIva = value;
        }

        // Lazily creates and returns the live list of Gas rows.
        public List<ResponseOfferta> getResponseOfferta()
        {
            if( responseOfferta == null)
            {
                responseOfferta = new ArrayList<PricingGasResponse.ResponseOfferta>();
            }
            return this.responseOfferta;
        }

        public String getError()
        {
            return error;
        }

        public void setError( String value)
        {
            this.error = value;
        }

        // Like the Energia row, but without potenza and consumi. It holds a list of
        // PrezzoSforamentoMancatoConsumo instead of a single object, uses an int versione, and has
        // sumImpG in place of sumImpE.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "misuratore", "dataTariffa", "costoPacchettoMensile", "costoPacchettoMensileIva", "tagliaAnnuale", "venditaAnnuale", "tagliaMensile", "venditaMensile", "versione", "prezzoSforamentoMancatoConsumo", "percentuale", "consumoAnnuoTotale", "consumoMensileTotale", "sdc", "sumImpG" })
        public static class ResponseOfferta
        {

            @XmlElement(required = true)
            protected String misuratore;
            @XmlElement(required = true)
            protected String dataTariffa;
            protected float costoPacchettoMensile;
            protected float costoPacchettoMensileIva;
            protected float tagliaAnnuale;
            protected float venditaAnnuale;
            protected float tagliaMensile;
            protected float venditaMensile;
            protected int versione;
            // A list here, so a row can carry several entries or none. There is no setter; entries
            // are added through the getter.
            @XmlElement(required = true)
            protected List<PrezzoSforamentoMancatoConsumo> prezzoSforamentoMancatoConsumo;
            protected float percentuale;
            protected float consumoAnnuoTotale;
            protected float consumoMensileTotale;
            @XmlElement(required = true)
            protected List<Sdc> sdc;
            // Boxed like sumImpE in the Energia row: null omits the element, and unboxing an unset
            // value throws.
            protected Double sumImpG;

            public String getMisuratore()
            {
                return misuratore;
            }

            public void setMisuratore( String value)
            {
                this.misuratore = value;
            }

            public String getDataTariffa()
            {
                return dataTariffa;
            }

            public void setDataTariffa( String value)
            {
                this.dataTariffa = value;
            }

            public float getCostoPacchettoMensile()
            {
                return costoPacchettoMensile;
            }

            public void setCostoPacchettoMensile( float value)
            {
                this.costoPacchettoMensile = value;
            }

            public float getCostoPacchettoMensileIva()
            {
                return costoPacchettoMensileIva;
            }

            public void setCostoPacchettoMensileIva( float value)
            {
                this.costoPacchettoMensileIva = value;
            }

            public float getTagliaAnnuale()
            {
                return tagliaAnnuale;
            }

            public void setTagliaAnnuale( float value)
            {
                this.tagliaAnnuale = value;
            }

            public float getVenditaAnnuale()
            {
                return venditaAnnuale;
            }

            public void setVenditaAnnuale( float value)
            {
                this.venditaAnnuale = value;
            }

            public float getTagliaMensile()
            {
                return tagliaMensile;
            }

            public void setTagliaMensile( float value)
            {
                this.tagliaMensile = value;
            }

            public float getVenditaMensile()
            {
                return venditaMensile;
            }

            public void setVenditaMensile( float value)
            {
                this.venditaMensile = value;
            }

            public int getVersione()
            {
                return versione;
            }

            public void setVersione( int value)
            {
                this.versione = value;
            }

            // Never returns null. The first call creates an empty list, and later calls return
            // that same list for callers to extend.
            public List<PrezzoSforamentoMancatoConsumo> getPrezzoSforamentoMancatoConsumo()
            {
                if( prezzoSforamentoMancatoConsumo == null)
                {
                    prezzoSforamentoMancatoConsumo = new ArrayList<PricingGasResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo>();
                }
                return this.prezzoSforamentoMancatoConsumo;
            }

            public float getPercentuale()
            {
                return percentuale;
            }

            public void setPercentuale( float value)
            {
                this.percentuale = value;
            }

            public float getConsumoAnnuoTotale()
            {
                return consumoAnnuoTotale;
            }

            public void setConsumoAnnuoTotale( float value)
            {
                this.consumoAnnuoTotale = value;
            }

            public float getConsumoMensileTotale()
            {
                return consumoMensileTotale;
            }

            public void setConsumoMensileTotale( float value)
            {
                this.consumoMensileTotale = value;
            }

            // Same lazy, live-list behaviour as the other list getters of this file.
            public List<Sdc> getSdc()
            {
                if( sdc == null)
                {
                    sdc = new ArrayList<PricingGasResponse.ResponseOfferta.Sdc>();
                }
                return this.sdc;
            }

            public Double getSumImpG()
            {
                return sumImpG;
            }

            public void setSumImpG( Double value)
            {
                this.sumImpG = value;
            }

            // Same fields and types as the Energia class of this name, but a separate nested
            // class. An Energia instance cannot be added to this list, so values must be copied
            // field by field.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "prezzoSforamento", "prezzoMancatoConsumo", "codice", "ramo" })
            public static class PrezzoSforamentoMancatoConsumo
            {

                protected float prezzoSforamento;
                protected float prezzoMancatoConsumo;
                @XmlElement(required = true)
                protected String codice;
                protected int ramo;

                public float getPrezzoSforamento()
                {
                    return prezzoSforamento;
                }

                public void setPrezzoSforamento( float value)
                {
                    this.prezzoSforamento = value;
                }

                public float getPrezzoMancatoConsumo()
                {
                    return prezzoMancatoConsumo;
                }

                public void setPrezzoMancatoConsumo( float value)
                {
                    this.prezzoMancatoConsumo = value;
                }

                public String getCodice()
                {
                    return codice;
                }

                public void setCodice( String value)
                {
                    this.codice = value;
                }

                public int getRamo()
                {
                    return ramo;
                }

                public void setRamo( int value)
                {
                    this.ramo = value;
                }

            }

            // Shorter than the Energia Sdc: a single stimaSpesaRif figure replaces the three price
            // fields. costoTotSenImpG is double while the other figures are float.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "dataInizio", "dataFine", "consumoAnnuo", "stimaSpesaRif", "costoTotSenImpG" })
            public static class Sdc
            {

                @XmlElement(required = true)
                protected String dataInizio;
                @XmlElement(required = true)
                protected String dataFine;
                // float, so large consumptions round as in the earlier example. 1234567.89 is held
                // as 1234567.875.
                protected float consumoAnnuo;
                protected float stimaSpesaRif;
                protected double costoTotSenImpG;

                public String getDataInizio()
                {
                    return dataInizio;
                }

                public void setDataInizio( String value)
                {
                    this.dataInizio = value;
                }

                public String getDataFine()
                {
                    return dataFine;
                }

                public void setDataFine( String value)
                {
                    this.dataFine = value;
                }

                public float getConsumoAnnuo()
                {
                    return consumoAnnuo;
                }

                public void setConsumoAnnuo( float value)
                {
                    this.consumoAnnuo = value;
                }

                public float getStimaSpesaRif()
                {
                    return stimaSpesaRif;
                }

                public void setStimaSpesaRif( float value)
                {
                    this.stimaSpesaRif = value;
                }

                public double getCostoTotSenImpG()
                {
                    return costoTotSenImpG;
                }

                public void setCostoTotSenImpG( double value)
                {
                    this.costoTotSenImpG = value;
                }

            }

        }

    }

    // Differs from the monthly sections. Its totals are named costoTotalePacchetto and
    // costoTotalePacchettoIva, and it repeats promoMobile and canoneMobileConPromo, which the root
    // also holds as separate fields.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "costoAttivazionePacchetto", "costoTotalePacchetto", "costoTotalePacchettoIva", "promoMobile", "canoneMobileConPromo", "responseOfferta", "error" })
    public static class PricingMobileResponse
    {

        protected float costoAttivazionePacchetto;
        // Totals here are double, as are the Adsl, Energia and Voce monthly totals, but the
        // section's own costoAttivazionePacchetto stays float.
        protected double costoTotalePacchetto;
        protected double costoTotalePacchettoIva;
        @XmlElement(required = true)
        protected String promoMobile;
        // double here against the root's float field of the same name. Keeping both in step means
        // narrowing this value when copying it up to the root.
        protected double canoneMobileConPromo;
        @XmlElement(required = true)
        protected List<ResponseOfferta> responseOfferta;
        @XmlElement(required = true)
        protected String error;

        public float getCostoAttivazionePacchetto()
        {
            return costoAttivazionePacchetto;
        }

        public void setCostoAttivazionePacchetto( float value)
        {
            this.costoAttivazionePacchetto = value;
        }

        public double getCostoTotalePacchetto()
        {
            return costoTotalePacchetto;
        }

        public void setCostoTotalePacchetto( double value)
        {
            this.costoTotalePacchetto = value;
        }

        public double getCostoTotalePacchettoIva()
        {
            return costoTotalePacchettoIva;
        }

        public void setCostoTotalePacchettoIva( double value)
        {
            this.costoTotalePacchettoIva = value;
        }

        public String getPromoMobile()
        {
            return promoMobile;
        }

        public void setPromoMobile( String value)
        {
            this.promoMobile = value;
        }

        public double getCanoneMobileConPromo()
        {
            return canoneMobileConPromo;
        }

        public void setCanoneMobileConPromo( double value)
        {
            this.canoneMobileConPromo = value;
        }

        // Lazily creates the row list; the returned list is the field itself, so rows added to it
        // are marshalled.
        public List<ResponseOfferta> getResponseOfferta()
        {
            if( responseOfferta == null)
            {
                responseOfferta = new ArrayList<PricingMobileResponse.ResponseOfferta>();
            }
            return this.responseOfferta;
        }

        public String getError()
        {
            return error;
        }

        public void setError( String value)
        {
            this.error = value;
        }

        // One row carrying numeroSim, tipoPacchetto and dataTariffa strings. Its costs are named
        // costoPacchetto and costoPacchettoIva, without the Mensile suffix the other rows use.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "numeroSim", "tipoPacchetto", "dataTariffa", "costoPacchetto", "costoPacchettoIva", "versione", "percentuale" })
        public static class ResponseOfferta
        {

            // numeroSim, tipoPacchetto and dataTariffa are all required in the schema but not
            // checked here. A null in any of them is omitted from the output.
            @XmlElement(required = true)
            protected String numeroSim;
            @XmlElement(required = true)
            protected String tipoPacchetto;
            @XmlElement(required = true)
            protected String dataTariffa;
            protected float costoPacchetto;
            protected float costoPacchettoIva;
            protected int versione;
            protected float percentuale;

            public String getNumeroSim()
            {
                return numeroSim;
            }

            public void setNumeroSim( String value)
            {
                this.numeroSim = value;
            }

            public String getTipoPacchetto()
            {
                return tipoPacchetto;
            }

            public void setTipoPacchetto( String value)
            {
                this.tipoPacchetto = value;
            }

            public String getDataTariffa()
            {
                return dataTariffa;
            }

            public void setDataTariffa( String value)
            {
                this.dataTariffa = value;
            }

            public float getCostoPacchetto()
            {
                return costoPacchetto;
            }

            public void setCostoPacchetto( float value)
            {
                this.costoPacchetto = value;
            }

            public float getCostoPacchettoIva()
            {
                return costoPacchettoIva;
            }

            public void setCostoPacchettoIva( float value)
            {
                this.costoPacchettoIva = value;
            }

            public int getVersione()
            {
                return versione;
            }

            public void setVersione( int value)
            {
                this.versione = value;
            }

            public float getPercentuale()
            {
                return percentuale;
            }

            public void setPercentuale( float value)
            {
                this.percentuale = value;
            }

        }

    }

    // Same five-element outer shape as the Adsl, Energia and Gas sections, with double monthly
    // totals. Its rows add minute allowances and a list of PrezzoSforamentoMancatoConsumo.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "costoAttivazionePacchetto", "costoTotalePacchettoMensile", "costoTotalePacchettoMensileIva", "responseOfferta", "error" })
    public static class PricingVoceResponse
    {

        protected float costoAttivazionePacchetto;
        protected double costoTotalePacchettoMensile;
        protected double costoTotalePacchettoMensileIva;
        @XmlElement(required = true)
        protected List<ResponseOfferta> responseOfferta;
        @XmlElement(required = true)
        protected String error;

        public float getCostoAttivazionePacchetto()
        {
            return costoAttivazionePacchetto;
        }

        public void setCostoAttivazionePacchetto( float value)
        {
            this.costoAttivazionePacchetto = value;
        }

        public double getCostoTotalePacchettoMensile()
        {
            return costoTotalePacchettoMensile;
        }

        public void setCostoTotalePacchettoMensile( double value)
        {
            this.costoTotalePacchettoMensile = value;
        }

        public double getCostoTotalePacchettoMensileIva()
        {
            return costoTotalePacchettoMensileIva;
        }

        public void setCostoTotalePacchettoMensileIva( double value)
        {
            this.costoTotalePacchettoMensileIva = value;
        }

        // Same lazy, never-null getter as the other sections; callers append rows to the returned
        // list.
        public List<ResponseOfferta> getResponseOfferta()
        {
            if( responseOfferta == null)
            {
                responseOfferta = new ArrayList<PricingVoceResponse.ResponseOfferta>();
            }
            return this.responseOfferta;
        }

        public String getError()
        {
            return error;
        }

        public void setError( String value)
        {
            this.error = value;
        }

        // Row that adds minutes and costs toward fixed and mobile numbers. The minute values are
        // Strings, while their costs are floats, so any arithmetic on the minutes needs parsing
        // first.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "cli", "dataTariffa", "costoPacchettoMensile", "costoPacchettoMensileIva", "costoAttivazionePacchetto", "minutiVersoFisso", "costoMinutiVersoFisso", "costoMinutiVersoFissoIva", "minutiVersoMobile", "costoMinutiVersoMobile", "costoMinutiVersoMobileIva", "versione", "prezzoSforamentoMancatoConsumo", "percentuale" })
        public static class ResponseOfferta
        {

            @XmlElement(required = true)
            protected String cli;
            @XmlElement(required = true)
            protected String dataTariffa;
            protected float costoPacchettoMensile;
            protected float costoPacchettoMensileIva;
            protected float costoAttivazionePacchetto;
            // The name attribute makes the XML element MinutiVersoFisso with a capital M, while
            // propOrder still names the Java field minutiVersoFisso. Renaming the field requires
            // changing propOrder, but the XML name stays fixed by this attribute.
            @XmlElement(name = "MinutiVersoFisso", required = true)
            protected String minutiVersoFisso;
            protected float costoMinutiVersoFisso;
            protected float costoMinutiVersoFissoIva;
            // Pinned to MinutiVersoMobile in the same way, so readers of the XML must match that
            // exact casing.
            @XmlElement(name = "MinutiVersoMobile", required = true)
            protected String minutiVersoMobile;
            protected float costoMinutiVersoMobile;
            protected float costoMinutiVersoMobileIva;
            protected int versione;
            // A list like the Gas row's, but of the Voce class of the same name, whose prices are
            // double.
            @XmlElement(required = true)
            protected List<PrezzoSforamentoMancatoConsumo> prezzoSforamentoMancatoConsumo;
            protected float percentuale;

            public String getCli()
            {
                return cli;
            }

            public void setCli( String value)
            {
                this.cli = value;
            }

            public String getDataTariffa()
            {
                return dataTariffa;
            }

            public void setDataTariffa( String value)
            {
                this.dataTariffa = value;
            }

            public float getCostoPacchettoMensile()
            {
                return costoPacchettoMensile;
            }

            public void setCostoPacchettoMensile( float value)
            {
                this.costoPacchettoMensile = value;
            }

            public float getCostoPacchettoMensileIva()
            {
                return costoPacchettoMensileIva;
            }

            public void setCostoPacchettoMensileIva( float value)
            {
                this.costoPacchettoMensileIva = value;
            }

            public float getCostoAttivazionePacchetto()
            {
                return costoAttivazionePacchetto;
            }

            public void setCostoAttivazionePacchetto( float value)
            {
                this.costoAttivazionePacchetto = value;
            }

            public String getMinutiVersoFisso()
            {
                return minutiVersoFisso;
            }

            public void setMinutiVersoFisso( String value)
            {
                this.minutiVersoFisso = value;
            }

            public float getCostoMinutiVersoFisso()
            {
                return costoMinutiVersoFisso;
            }

            public void setCostoMinutiVersoFisso( float value)
            {
                this.costoMinutiVersoFisso = value;
            }

            public float getCostoMinutiVersoFissoIva()
            {
                return costoMinutiVersoFissoIva;
            }

            public void setCostoMinutiVersoFissoIva( float value)
            {
                this.costoMinutiVersoFissoIva = value;
            }

            public String getMinutiVersoMobile()
            {
                return minutiVersoMobile;
            }

            public void setMinutiVersoMobile( String value)
            {
                this.minutiVersoMobile = value;
            }

            public float getCostoMinutiVersoMobile()
            {
                return costoMinutiVersoMobile;
            }

            public void setCostoMinutiVersoMobile( float value)
            {
                this.costoMinutiVersoMobile = value;
            }

            public float getCostoMinutiVersoMobileIva()
            {
                return costoMinutiVersoMobileIva;
            }

            public void setCostoMinutiVersoMobileIva( float value)
            {
                this.costoMinutiVersoMobileIva = value;
            }

            public int getVersione()
            {
                return versione;
            }

            public void setVersione( int value)
            {
                this.versione = value;
            }

            // Lazily creates the list. The object returned is the one JAXB marshals, so changes
            // made to it after the call still count.
            public List<PrezzoSforamentoMancatoConsumo> getPrezzoSforamentoMancatoConsumo()
            {
                if( prezzoSforamentoMancatoConsumo == null)
                {
                    prezzoSforamentoMancatoConsumo = new ArrayList<PricingVoceResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo>();
                }
                return this.prezzoSforamentoMancatoConsumo;
            }

            public float getPercentuale()
            {
                return percentuale;
            }

            public void setPercentuale( float value)
            {
                this.percentuale = value;
            }

            // Prices here are double, unlike the float prices of the Energia and Gas classes of
            // the same name. A value of 0.1 keeps its double form here, whereas the float versions
            // hold 0.100000001490116 once widened to double.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "prezzoSforamento", "prezzoMancatoConsumo", "codice", "ramo" })
            public static class PrezzoSforamentoMancatoConsumo
            {

                // Being primitives, both prices are always marshalled and default to 0.0 when
                // never set.
                protected double prezzoSforamento;
                protected double prezzoMancatoConsumo;
                @XmlElement(required = true)
                protected String codice;
                // int, as in the other two classes of this name. Only the price types differ
                // between them.
                protected int ramo;

                public double getPrezzoSforamento()
                {
                    return prezzoSforamento;
                }

                public void setPrezzoSforamento( double value)
                {
                    this.prezzoSforamento = value;
                }

                public double getPrezzoMancatoConsumo()
                {
                    return prezzoMancatoConsumo;
                }

                public void setPrezzoMancatoConsumo( double value)
                {
                    this.prezzoMancatoConsumo = value;
                }

                public String getCodice()
                {
                    return codice;
                }

                public void setCodice( String value)
                {
                    this.codice = value;
                }

                public int getRamo()
                {
                    return ramo;
                }

                public void setRamo( int value)
                {
                    this.ramo = value;
                }

            }

        }

    }

}
