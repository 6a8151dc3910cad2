/*
 * Maps a pricing XML document, rooted at the element pricing, onto nested JAXB-bound classes with
 * five independent sections, each holding a repeated list of detail records plus a few
 * section-level values. Unmarshalling fills the fields directly, and marshalling reads the same
 * fields and writes elements in each class's propOrder. None of the classes computes anything:
 * dates, rates and most quantities stay as raw strings, so any parsing or checking is up to the
 * caller. Lists have no setters; callers fill them through the getter, which creates an empty
 * ArrayList the first time it is called.
 */
package com.tormero.pricing.domain;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"datiEnergia", "datiGas", "datiVoce", "datiAdsl", "datiMobile"})
@XmlRootElement(name = "pricing")
public class Pricing {

    // Every section is optional: an absent element leaves its field null, and a null field is left
    // out when marshalling, so callers must null-check before going deeper. On output the sections
    // follow propOrder, with datiEnergia first and datiMobile last, whatever order the setters
    // were called in.
    protected DatiEnergia datiEnergia;
    protected DatiGas datiGas;
    protected DatiVoce datiVoce;
    protected DatiAdsl datiAdsl;
    protected DatiMobile datiMobile;

    public DatiEnergia getDatiEnergia() {
        return datiEnergia;
    }

    public void setDatiEnergia(DatiEnergia value) {
        this.datiEnergia = value;
    }

    public DatiGas getDatiGas() {
        return datiGas;
    }

    public void setDatiGas(DatiGas value) {
        this.datiGas = value;
    }

    public DatiVoce getDatiVoce() {
        return datiVoce;
    }

    public void setDatiVoce(DatiVoce value) {
        this.datiVoce = value;
    }

    public DatiAdsl getDatiAdsl() {
        return datiAdsl;
    }

    public void setDatiAdsl(DatiAdsl value) {
        this.datiAdsl = value;
    }

    public DatiMobile getDatiMobile() {
        return datiMobile;
    }

    public void setDatiMobile(DatiMobile value) {
        this.datiMobile = value;
    }

    // Holds the repeated ADSL detail records and one activation campaign id. Because of propOrder,
    // all dettaglioAdsl elements come before idCampagnaAttivazione in the XML.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"dettaglioAdsl", "idCampagnaAttivazione"})
    public static class DatiAdsl {

        // required=true only marks the element as mandatory in a schema generated from these
        // classes. Unmarshalling without a Schema set does not enforce it, so the list can still
        // come back empty. Each entry is written as its own repeated dettaglioAdsl element, with
        // no wrapper element.
        @XmlElement(required = true)
        protected List<DettaglioAdsl> dettaglioAdsl;

        // This is a primitive int, so a document without this element yields 0 rather than null,
        // and marshalling always writes it. For example, two details and an unset id produce two
        // dettaglioAdsl elements followed by idCampagnaAttivazione with the text 0. Callers cannot
        // tell an explicit 0 from a missing value.
        protected int idCampagnaAttivazione;

        // Returns the live list, not a copy, so adding or removing entries changes what gets
        // marshalled. The null check creates an empty list on first access, so callers never
        // receive null. With no setter, replace the contents by clearing the list and adding to
        // it.
        public List<DettaglioAdsl> getDettaglioAdsl() {
            if (this.dettaglioAdsl == null) {
                this.dettaglioAdsl = new ArrayList<Pricing.DatiAdsl.DettaglioAdsl>();
            }
            return this.dettaglioAdsl;
        }

        public int getIdCampagnaAttivazione() {
            return idCampagnaAttivazione;
        }

        public void setIdCampagnaAttivazione(int value) {
            this.idCampagnaAttivazione = value;
        }

        // One detail record inside DatiAdsl. Four of its seven elements are marked required (both
        // validity dates, idCampagna and tipoAdsl); the other three may be absent.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"dataInizioValidita", "dataFineValidita", "iva", "idCampagna", "tipoAdsl",
            "giaCliente", "opzioniLinea"})
        public static class DettaglioAdsl {

            // Validity dates are kept as the raw element text. Nothing here parses or compares
            // them, so a malformed date or a range whose end precedes its start passes through
            // unchanged.
            @XmlElement(required = true)
            protected String dataInizioValidita;
            @XmlElement(required = true)
            protected String dataFineValidita;
            // Optional fields like this stay null when the element is missing and are then omitted
            // on output, not written as empty elements.
            protected String iva;
            // BigInteger binds integer values of any length, so an id with more digits than a long
            // can hold still fits without overflow.
            @XmlElement(required = true)
            protected BigInteger idCampagna;
            @XmlElement(required = true)
            protected String tipoAdsl;
            protected String giaCliente;
            // Unlike the section-level list, this one is not marked required, so a generated
            // schema would allow zero entries. getOpzioniLinea creates it lazily in the same way
            // as the other list getters.
            protected List<OpzioniLinea> opzioniLinea;

            public String getDataInizioValidita() {
                return dataInizioValidita;
            }

            public void setDataInizioValidita(String value) {
                this.dataInizioValidita = value;
            }

            public String getDataFineValidita() {
                return dataFineValidita;
            }

            public void setDataFineValidita(String value) {
                this.dataFineValidita = value;
            }

            public String getIva() {
                return iva;
            }

            public void setIva(String value) {
                this.iva = value;
            }

            public BigInteger getIdCampagna() {
                return idCampagna;
            }

            public void setIdCampagna(BigInteger value) {
                this.idCampagna = value;
            }

            public String getTipoAdsl() {
                return tipoAdsl;
            }

            public void setTipoAdsl(String value) {
                this.tipoAdsl = value;
            }

            public String getGiaCliente() {
                return giaCliente;
            }

            public void setGiaCliente(String value) {
                this.giaCliente = value;
            }

            public List<OpzioniLinea> getOpzioniLinea() {
                if (this.opzioniLinea == null) {
                    this.opzioniLinea = new ArrayList<Pricing.DatiAdsl.DettaglioAdsl.OpzioniLinea>();
                }
                return this.opzioniLinea;
            }

            // Wraps a single option code. Each opzioniLinea element in a detail record becomes one
            // instance. An instance whose codiceOpzione is null still marshals, as an empty
            // opzioniLinea element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"codiceOpzione"})
            public static class OpzioniLinea {

                protected String codiceOpzione;

                public String getCodiceOpzione() {
                    return codiceOpzione;
                }

                public void setCodiceOpzione(String value) {
                    this.codiceOpzione = value;
                }
            }
        }
    }

    // The propOrder fixes the XML sequence as the detail list, then idCampagnaAttivazione,
    // dataStipula and modStimaEnergia.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"dettaglioEnergia", "idCampagnaAttivazione", "dataStipula", "modStimaEnergia"})
    public static class DatiEnergia {

        @XmlElement(required = true)
        protected List<DettaglioEnergia> dettaglioEnergia;

        // As in the other sections, this primitive int defaults to 0 when the element is absent
        // and is always written on output.
        protected int idCampagnaAttivazione;

        // Marked required only in the schema sense, so an unmarshalled document without this
        // element still leaves it null. In DatiMobile the field with the same name is optional.
        @XmlElement(required = true)
        protected String dataStipula;

        // Float wrapper rather than float, so an absent element stays null instead of being
        // written back as 0.0. Float keeps about seven significant digits, so an input of
        // 1.23456789 is read back as 1.2345679.
        protected Float modStimaEnergia;

        public List<DettaglioEnergia> getDettaglioEnergia() {
            if (this.dettaglioEnergia == null) {
                this.dettaglioEnergia = new ArrayList<Pricing.DatiEnergia.DettaglioEnergia>();
            }
            return this.dettaglioEnergia;
        }

        public int getIdCampagnaAttivazione() {
            return idCampagnaAttivazione;
        }

        public void setIdCampagnaAttivazione(int value) {
            this.idCampagnaAttivazione = value;
        }

        public String getDataStipula() {
            return dataStipula;
        }

        public void setDataStipula(String value) {
            this.dataStipula = value;
        }

        public Float getModStimaEnergia() {
            return modStimaEnergia;
        }

        public void setModStimaEnergia(Float value) {
            this.modStimaEnergia = value;
        }

        // One energy detail record with thirteen elements in propOrder. Five are required: both
        // validity dates, campagnaOfferta, tariffaTrasporto and tipoTariffa. Field declaration
        // order matches propOrder, so keep both in step when inserting a field.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"dataInizioValidita", "dataFineValidita", "campagnaOfferta",
            "tariffaTrasporto", "misuratore", "potenzaContatore", "giaCliente", "dataTariffa", "iva",
            "percMargine", "percRelax", "consumi", "tipoTariffa"})
        public static class DettaglioEnergia {

            @XmlElement(required = true)
            protected String dataInizioValidita;
            @XmlElement(required = true)
            protected String dataFineValidita;
            @XmlElement(required = true)
            protected BigInteger campagnaOfferta;
            @XmlElement(required = true)
            protected String tariffaTrasporto;
            protected String misuratore;
            // potenzaContatore, percMargine and percRelax use Float wrappers, so null means the
            // element was absent; each carries float precision limits.
            protected Float potenzaContatore;
            protected String giaCliente;
            protected String dataTariffa;
            protected String iva;
            protected Float percMargine;
            protected Float percRelax;
            // Optional here, unlike in DettaglioGas where consumi is required. A detail without
            // consumption data leaves this null, so check getConsumi for null before calling
            // getCompetenza on it.
            protected Consumi consumi;
            // Although required, tipoTariffa is last in propOrder, so in the XML it follows the
            // whole nested consumi block.
            @XmlElement(required = true)
            protected String tipoTariffa;

            public String getDataInizioValidita() {
                return dataInizioValidita;
            }

            public void setDataInizioValidita(String value) {
                this.dataInizioValidita = value;
            }

            public String getDataFineValidita() {
                return dataFineValidita;
            }

            public void setDataFineValidita(String value) {
                this.dataFineValidita = value;
            }

            public BigInteger getCampagnaOfferta() {
                return campagnaOfferta;
            }

            public void setCampagnaOfferta(BigInteger value) {
                this.campagnaOfferta = value;
            }

            public String getTariffaTrasporto() {
                return tariffaTrasporto;
            }

            public void setTariffaTrasporto(String value) {
                this.tariffaTrasporto = value;
            }

            public String getMisuratore() {
                return misuratore;
            }

            public void setMisuratore(String value) {
                this.misuratore = value;
            }

            public Float getPotenzaContatore() {
                return potenzaContatore;
            }

            public void setPotenzaContatore(Float value) {
                this.potenzaContatore = value;
            }

            public String getGiaCliente() {
                return giaCliente;
            }

            public void setGiaCliente(String value) {
                this.giaCliente = value;
            }

            public String getDataTariffa() {
                return dataTariffa;
            }

            public void setDataTariffa(String value) {
                this.dataTariffa = value;
            }

            public String getIva() {
                return iva;
            }

            public void setIva(String value) {
                this.iva = value;
            }

            public Float getPercMargine() {
                return percMargine;
            }

            public void setPercMargine(Float value) {
                this.percMargine = value;
            }

            public Float getPercRelax() {
                return percRelax;
            }

            public void setPercRelax(Float value) {
                this.percRelax = value;
            }

            public Consumi getConsumi() {
                return consumi;
            }

            // Replaces the whole consumption block; passing null removes it from the marshalled
            // output.
            public void setConsumi(Consumi value) {
                this.consumi = value;
            }

            public String getTipoTariffa() {
                return tipoTariffa;
            }

            public void setTipoTariffa(String value) {
                this.tipoTariffa = value;
            }

            // Energy consumption container whose only content is a repeated competenza element. It
            // shares its simple name with the Consumi nested in DettaglioGas, but the two are
            // separate classes with different entries and cannot stand in for one another.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"competenza"})
            public static class Consumi {

                @XmlElement(required = true)
                protected List<Competenza> competenza;

                // Same lazy-creation contract as the other list getters: never null, live, and
                // with no setter.
                public List<Competenza> getCompetenza() {
                    if (this.competenza == null) {
                        this.competenza = new ArrayList<Pricing.DatiEnergia.DettaglioEnergia.Consumi.Competenza>();
                    }
                    return this.competenza;
                }

                // One competenza entry: five required text elements followed by the optional
                // costoAcquisto and fonte.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"meseRiferimento", "consumo",
                    "consumoF1", "consumoF2", "consumoF3", "costoAcquisto", "fonte"})
                public static class Competenza {

                    // Every consumption figure here is a String, so values are kept exactly as
                    // written, including any decimal separator or padding. Any arithmetic requires
                    // the caller to parse them first.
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
                    protected String costoAcquisto;
                    // Integer wrapper, so a missing fonte stays null rather than becoming 0.
                    protected Integer fonte;

                    public String getMeseRiferimento() {
                        return meseRiferimento;
                    }

                    public void setMeseRiferimento(String value) {
                        this.meseRiferimento = value;
                    }

                    public String getConsumo() {
                        return consumo;
                    }

                    public void setConsumo(String value) {
                        this.consumo = value;
                    }

                    public String getConsumoF1() {
                        return consumoF1;
                    }

                    public void setConsumoF1(String value) {
                        this.consumoF1 = value;
                    }

                    public String getConsumoF2() {
                        return consumoF2;
                    }

                    public void setConsumoF2(String value) {
                        this.consumoF2 = value;
                    }

                    public String getConsumoF3() {
                        return consumoF3;
                    }

                    public void setConsumoF3(String value) {
                        this.consumoF3 = value;
                    }

                    public String getCostoAcquisto() {
                        return costoAcquisto;
                    }

                    public void setCostoAcquisto(String value) {
                        this.costoAcquisto = value;
                    }

                    public Integer getFonte() {
                        return fonte;
                    }

                    public void setFonte(Integer value) {
                        this.fonte = value;
                    }
                }
            }
        }
    }

    // Gas section. Unlike DatiEnergia and DatiMobile, it has no dataStipula. Its propOrder writes
    // the detail list, then idCampagnaAttivazione, then modStimaGas.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"dettaglioGas", "idCampagnaAttivazione", "modStimaGas"})
    public static class DatiGas {

        @XmlElement(required = true)
        protected List<DettaglioGas> dettaglioGas;
        // This primitive int defaults to 0 when absent and is always written. modStimaGas below is
        // a nullable Float and is omitted when null.
        protected int idCampagnaAttivazione;
        protected Float modStimaGas;

        public List<DettaglioGas> getDettaglioGas() {
            if (this.dettaglioGas == null) {
                this.dettaglioGas = new ArrayList<Pricing.DatiGas.DettaglioGas>();
            }
            return this.dettaglioGas;
        }

        public int getIdCampagnaAttivazione() {
            return idCampagnaAttivazione;
        }

        public void setIdCampagnaAttivazione(int value) {
            this.idCampagnaAttivazione = value;
        }

        public Float getModStimaGas() {
            return modStimaGas;
        }

        public void setModStimaGas(Float value) {
            this.modStimaGas = value;
        }

        // One gas detail record with thirteen elements in propOrder. Seven are required: both
        // validity dates, campagnaOfferta, comuneFornitura, tipologiaImposte, tipologiaPDR and
        // consumi. Field declaration order matches propOrder.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"dataInizioValidita", "dataFineValidita", "misuratore", "dataTariffa",
            "iva", "campagnaOfferta", "comuneFornitura", "tipologiaImposte", "tipologiaPDR", "giaCliente",
            "percMargine", "percRelax", "consumi"})
        public static class DettaglioGas {

            @XmlElement(required = true)
            protected String dataInizioValidita;
            @XmlElement(required = true)
            protected String dataFineValidita;
            protected String misuratore;
            protected String dataTariffa;
            protected String iva;
            // BigInteger here as in the energy detail, so the campaign value has no size limit.
            @XmlElement(required = true)
            protected BigInteger campagnaOfferta;
            @XmlElement(required = true)
            protected String comuneFornitura;
            @XmlElement(required = true)
            protected String tipologiaImposte;
            @XmlElement(required = true)
            protected String tipologiaPDR;
            protected String giaCliente;
            protected Float percMargine;
            protected Float percRelax;
            // Marked required here, unlike in DettaglioEnergia. Unmarshalling without schema
            // validation still leaves it null when the element is missing, so callers should check
            // before use.
            @XmlElement(required = true)
            protected Consumi consumi;

            public String getDataInizioValidita() {
                return dataInizioValidita;
            }

            public void setDataInizioValidita(String value) {
                this.dataInizioValidita = value;
            }

            public String getDataFineValidita() {
                return dataFineValidita;
            }

            public void setDataFineValidita(String value) {
                this.dataFineValidita = value;
            }

            public String getMisuratore() {
                return misuratore;
            }

            public void setMisuratore(String value) {
                this.misuratore = value;
            }

            public String getDataTariffa() {
                return dataTariffa;
            }

            public void setDataTariffa(String value) {
                this.dataTariffa = value;
            }

            public String getIva() {
                return iva;
            }

            public void setIva(String value) {
                this.iva = value;
            }

            public BigInteger getCampagnaOfferta() {
                return campagnaOfferta;
            }

            public void setCampagnaOfferta(BigInteger value) {
                this.campagnaOfferta = value;
            }

            public String getComuneFornitura() {
                return comuneFornitura;
            }

            public void setComuneFornitura(String value) {
                this.comuneFornitura = value;
            }

            public String getTipologiaImposte() {
                return tipologiaImposte;
            }

            public void setTipologiaImposte(String value) {
                this.tipologiaImposte = value;
            }

            public String getTipologiaPDR() {
                return tipologiaPDR;
            }

            public void setTipologiaPDR(String value) {
                this.tipologiaPDR = value;
            }

            public String getGiaCliente() {
                return giaCliente;
            }

            public void setGiaCliente(String value) {
                this.giaCliente = value;
            }

            public Float getPercMargine() {
                return percMargine;
            }

            public void setPercMargine(Float value) {
                this.percMargine = value;
            }

            public Float getPercRelax() {
                return percRelax;
            }

            public void setPercRelax(Float value) {
                this.percRelax = value;
            }

            public Consumi getConsumi() {
                return consumi;
            }

            // Replaces the whole consumption block; setting null drops the consumi element from
            // the output.
            public void setConsumi(Consumi value) {
                this.consumi = value;
            }

            // Gas consumption container. It has the same layout as the energy Consumi, but its
            // competenza entries are of the gas Competenza class defined below.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"competenza"})
            public static class Consumi {

                @XmlElement(required = true)
                protected List<Competenza> competenza;

                public List<Competenza> getCompetenza() {
                    if (this.competenza == null) {
                        this.competenza = new ArrayList<Pricing.DatiGas.DettaglioGas.Consumi.Competenza>();
                    }
                    return this.competenza;
                }

                // Gas entry with four elements, three of them required. It carries consumoCumulato
                // alongside consumo and has no consumoF1, consumoF2, consumoF3 or fonte, so code
                // that handles both sections must work with the two Competenza classes separately.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"meseRiferimento",
                    "consumoCumulato", "consumo", "costoAcquisto"})
                public static class Competenza {

                    @XmlElement(required = true)
                    protected String meseRiferimento;
                    // Both consumoCumulato and consumo are raw strings. Nothing here checks any
                    // relation between them or across successive entries.
                    @XmlElement(required = true)
                    protected String consumoCumulato;
                    @XmlElement(required = true)
                    protected String consumo;
                    protected String costoAcquisto;

                    public String getMeseRiferimento() {
                        return meseRiferimento;
                    }

                    public void setMeseRiferimento(String value) {
                        this.meseRiferimento = value;
                    }

                    public String getConsumoCumulato() {
                        return consumoCumulato;
                    }

                    public void setConsumoCumulato(String value) {
                        this.consumoCumulato = value;
                    }

                    public String getConsumo() {
                        return consumo;
                    }

                    public void setConsumo(String value) {
                        this.consumo = value;
                    }

                    public String getCostoAcquisto() {
                        return costoAcquisto;
                    }

                    public void setCostoAcquisto(String value) {
                        this.costoAcquisto = value;
                    }
                }
            }
        }
    }

    // Mobile section. Besides its detail list and the primitive activation id, it holds three
    // optional, nullable values: numserv, pacchettoPromo and dataStipula.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"dettaglioMobile", "idCampagnaAttivazione", "numserv", "pacchettoPromo", "dataStipula"})
    public static class DatiMobile {

        @XmlElement(required = true)
        protected List<DettaglioMobile> dettaglioMobile;
        protected int idCampagnaAttivazione;
        // Integer wrapper, so an absent numserv stays null and is not written, unlike the
        // primitive idCampagnaAttivazione above.
        protected Integer numserv;
        protected String pacchettoPromo;
        // Optional here, whereas dataStipula in DatiEnergia is marked required; neither is parsed.
        protected String dataStipula;

        public List<DettaglioMobile> getDettaglioMobile() {
            if (this.dettaglioMobile == null) {
                this.dettaglioMobile = new ArrayList<Pricing.DatiMobile.DettaglioMobile>();
            }
            return this.dettaglioMobile;
        }

        public int getIdCampagnaAttivazione() {
            return idCampagnaAttivazione;
        }

        public void setIdCampagnaAttivazione(int value) {
            this.idCampagnaAttivazione = value;
        }

        public Integer getNumserv() {
            return numserv;
        }

        public void setNumserv(Integer value) {
            this.numserv = value;
        }

        public String getPacchettoPromo() {
            return pacchettoPromo;
        }

        public void setPacchettoPromo(String value) {
            this.pacchettoPromo = value;
        }

        public String getDataStipula() {
            return dataStipula;
        }

        public void setDataStipula(String value) {
            this.dataStipula = value;
        }

        // One mobile detail record. Only the two validity dates and idCampagna are required; iva,
        // tipoPacchetto and numeroSim may be null.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"dataInizioValidita", "dataFineValidita", "idCampagna", "iva", "tipoPacchetto", "numeroSim"})
        public static class DettaglioMobile {

            @XmlElement(required = true)
            protected String dataInizioValidita;
            @XmlElement(required = true)
            protected String dataFineValidita;
            @XmlElement(required = true)
            protected BigInteger idCampagna;
            protected String iva;
            protected String tipoPacchetto;
            // numeroSim is a String, not a number, so leading zeros and non-digit characters
            // survive unchanged.
            protected String numeroSim;

            public String getDataInizioValidita() {
                return dataInizioValidita;
            }

            public void setDataInizioValidita(String value) {
                this.dataInizioValidita = value;
            }

            public String getDataFineValidita() {
                return dataFineValidita;
            }

            public void setDataFineValidita(String value) {
                this.dataFineValidita = value;
            }

            public BigInteger getIdCampagna() {
                return idCampagna;
            }

            public void setIdCampagna(BigInteger value) {
                this.idCampagna = value;
            }

            public String getIva() {
                return iva;
            }

            public void setIva(String value) {
                this.iva = value;
            }

            public String getTipoPacchetto() {
                return tipoPacchetto;
            }

            public void setTipoPacchetto(String value) {
                this.tipoPacchetto = value;
            }

            public String getNumeroSim() {
                return numeroSim;
            }

            public void setNumeroSim(String value) {
                this.numeroSim = value;
            }

        }
    }

    // Voice section with the same shape as DatiAdsl: a repeated detail list followed by a
    // primitive idCampagnaAttivazione that is 0 when absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"dettaglioVoce", "idCampagnaAttivazione"})
    public static class DatiVoce {

        @XmlElement(required = true)
        protected List<DettaglioVoce> dettaglioVoce;
        protected int idCampagnaAttivazione;

        public List<DettaglioVoce> getDettaglioVoce() {
            if (this.dettaglioVoce == null) {
                this.dettaglioVoce = new ArrayList<Pricing.DatiVoce.DettaglioVoce>();
            }
            return this.dettaglioVoce;
        }

        public int getIdCampagnaAttivazione() {
            return idCampagnaAttivazione;
        }

        public void setIdCampagnaAttivazione(int value) {
            this.idCampagnaAttivazione = value;
        }

        // One voice detail record. Its three required elements come first, followed by optional
        // text fields and a repeated lineaVoce list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"dataInizioValidita", "dataFineValidita", "idCampagna",
            "iva", "minutiFisso", "minutiMobile", "lineaVoce"})
        public static class DettaglioVoce {

            @XmlElement(required = true)
            protected String dataInizioValidita;
            @XmlElement(required = true)
            protected String dataFineValidita;
            @XmlElement(required = true)
            protected BigInteger idCampagna;
            protected String iva;
            // minutiFisso and minutiMobile are strings, so they are stored as written and never
            // checked as numbers.
            protected String minutiFisso;
            protected String minutiMobile;
            // Repeated lineaVoce elements, not marked required, so a detail may have none;
            // getLineaVoce creates the list lazily.
            protected List<LineaVoce> lineaVoce;

            public String getDataInizioValidita() {
                return dataInizioValidita;
            }

            public void setDataInizioValidita(String value) {
                this.dataInizioValidita = value;
            }

            public String getDataFineValidita() {
                return dataFineValidita;
            }

            public void setDataFineValidita(String value) {
                this.dataFineValidita = value;
            }

            public BigInteger getIdCampagna() {
                return idCampagna;
            }

            public void setIdCampagna(BigInteger value) {
                this.idCampagna = value;
            }

            public String getIva() {
                return iva;
            }

            public void setIva(String value) {
                this.iva = value;
            }

            public String getMinutiFisso() {
                return minutiFisso;
            }

            public void setMinutiFisso(String value) {
                this.minutiFisso = value;
            }

            public String getMinutiMobile() {
                return minutiMobile;
            }

            public void setMinutiMobile(String value) {
                this.minutiMobile = value;
            }

            public List<LineaVoce> getLineaVoce() {
                if (this.lineaVoce == null) {
                    this.lineaVoce = new ArrayList<Pricing.DatiVoce.DettaglioVoce.LineaVoce>();
                }
                return this.lineaVoce;
            }

            // One line entry with nine elements, of which only numeroLinee is required. Three of
            // its fields are BigInteger, four are String, and one is a nested list.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"numeroLinee", "operatore",
                "cli", "costoLineaGiaCliente", "giaCliente", "numeroAggiuntivi", "opzioneLinea", "tipoLinea", "tipoRete"})
            public static class LineaVoce {

                // BigInteger, so numeroLinee can hold any integer count without overflow. When
                // unmarshalled without validation it can still be null.
                @XmlElement(required = true)
                protected BigInteger numeroLinee;
                protected String operatore;
                protected String cli;
                // costoLineaGiaCliente and numeroAggiuntivi are BigInteger, so they hold whole
                // numbers only, with no size limit.
                protected BigInteger costoLineaGiaCliente;
                protected String giaCliente;
                protected BigInteger numeroAggiuntivi;
                // This list has the singular element name opzioneLinea, while DettaglioAdsl uses
                // opzioniLinea. The XML names and the Java classes differ between the two
                // sections.
                protected List<OpzioneLinea> opzioneLinea;
                protected String tipoLinea;
                protected String tipoRete;

                public BigInteger getNumeroLinee() {
                    return numeroLinee;
                }

                public void setNumeroLinee(BigInteger value) {
                    this.numeroLinee = value;
                }

                public String getOperatore() {
                    return operatore;
                }

                public void setOperatore(String value) {
                    this.operatore = value;
                }

                public String getCli() {
                    return cli;
                }

                public void setCli(String value) {
                    this.cli = value;
                }

                public BigInteger getCostoLineaGiaCliente() {
                    return costoLineaGiaCliente;
                }

                public void setCostoLineaGiaCliente(BigInteger value) {
                    this.costoLineaGiaCliente = value;
                }

                public String getGiaCliente() {
                    return giaCliente;
                }

                public void setGiaCliente(String value) {
                    this.giaCliente = value;
                }

                public BigInteger getNumeroAggiuntivi() {
                    return numeroAggiuntivi;
                }

                public void setNumeroAggiuntivi(BigInteger value) {
                    this.numeroAggiuntivi = value;
                }

                // Same lazy-creation contract as the other list getters: never null, live, and
                // with no setter.
                public List<OpzioneLinea> getOpzioneLinea() {
                    if (this.opzioneLinea == null) {
                        this.opzioneLinea = new ArrayList<Pricing.DatiVoce.DettaglioVoce.LineaVoce.OpzioneLinea>();
                    }
                    return this.opzioneLinea;
                }

                public String getTipoLinea() {
                    return tipoLinea;
                }

                public void setTipoLinea(String value) {
                    this.tipoLinea = value;
                }

                public String getTipoRete() {
                    return tipoRete;
                }

                public void setTipoRete(String value) {
                    this.tipoRete = value;
                }

                // Same content as the OpzioniLinea nested in DettaglioAdsl, a single
                // codiceOpzione, but a distinct class. Instances of one cannot be added to the
                // other's list.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {"codiceOpzione"})
                public static class OpzioneLinea {

                    protected String codiceOpzione;

                    public String getCodiceOpzione() {
                        return codiceOpzione;
                    }

                    public void setCodiceOpzione(String value) {
                        this.codiceOpzione = value;
                    }
                }
            }
        }
    }

}
