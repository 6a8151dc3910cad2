/*
 * Turns one pricing request into a priced package. For energia, gas, voce and ADSL, the request
 * details become DTO lists, the per-service configurator prices them into a map keyed by meter or
 * line, and each map entry becomes a response offer. Mobile takes its own path: each mobile detail
 * is looked up as a product and priced on its own. updateTotalMounthly then totals every
 * successful service and tracks the highest offer cost seen in the call. The configurators' mobile
 * promo lookups adjust the ADSL and voce totals. When no service reported an error, the offer
 * shares are built by one of two paths, chosen by whether any two offers cost the same. The shares
 * are then rounded to one decimal and nudged so they sum to 100. A failure inside a service's
 * pricing is stored in that response's error field, while failures in the steps around it
 * propagate out of calculatePackagePrice.
 */
package com.tormero.pricing.service.impl;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.domain.Pricing;
import com.tormero.pricing.domain.Pricing.DatiAdsl;
import com.tormero.pricing.domain.Pricing.DatiEnergia;
import com.tormero.pricing.domain.Pricing.DatiGas;
import com.tormero.pricing.domain.Pricing.DatiMobile;
import com.tormero.pricing.domain.Pricing.DatiVoce;
import com.tormero.pricing.domain.ResponsePrincing;
import com.tormero.pricing.domain.ResponsePrincing.PricingAdslResponse;
import com.tormero.pricing.domain.ResponsePrincing.PricingEnergiaResponse;
import com.tormero.pricing.domain.ResponsePrincing.PricingGasResponse;
import com.tormero.pricing.domain.ResponsePrincing.PricingMobileResponse;
import com.tormero.pricing.domain.ResponsePrincing.PricingVoceResponse;
import com.tormero.pricing.dto.AdslPricingDTO;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.ConsumiGasDTO;
import com.tormero.pricing.dto.ConsumiPerFasciaDTO;
import com.tormero.pricing.dto.EnergiaPricingDTO;
import com.tormero.pricing.dto.GasPricingDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.LineeVocePricingDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.OpzioniLineeAdslPricingDTO;
import com.tormero.pricing.dto.OpzioniLineeVocePricingDTO;
import com.tormero.pricing.dto.ResultSforamentoDTO;
import com.tormero.pricing.dto.ScontiMobileDto;
import com.tormero.pricing.dto.VocePricingDTO;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.service.AbstractConfiguratoreService;
import com.tormero.pricing.service.ConfiguratoreService;
import com.tormero.pricing.service.impl.adsl.ConfiguratoreAdsl;
import com.tormero.pricing.service.impl.ee.ConfiguratoreEnergia;
import com.tormero.pricing.service.impl.gas.ConfiguratoreGas;
import com.tormero.pricing.service.impl.mobile.ConfiguratoreMobile;
import com.tormero.pricing.service.impl.voce.ConfiguratoreVoce;
import com.tormero.pricing.utils.TipoServizio;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prices a package of up to five services (energia, gas, voce, ADSL and mobile) by handing each to
 * its own configurator. It then builds the package totals and each offer's share of the monthly
 * cost. The fields below are running values shared by the private steps of calculatePackagePrice.
 * They are set back to zero when a call starts.
 */
public class ConfiguratoreCentralizzato extends AbstractConfiguratoreService {

    /**
     * Configuration map handed to every per-service configurator this class creates; the
     * constructor replaces this initial empty map with the one it receives.
     */
    Map<String, Object> configurazioneDb = new HashMap<String, Object>();

	/**
	 * Keeps the given configuration both in the parent and in configurazioneDb, so that the
	 * energia, gas, voce, ADSL and mobile configurators built later are created with the same
	 * settings.
	 */
	public ConfiguratoreCentralizzato(Map<String, Object> conf) {
		super(conf);
		this.configurazioneDb=conf;
	}

	Logger log = LoggerFactory.getLogger(ConfiguratoreCentralizzato.class);
	/**
	 * Running sums for one service response inside updateTotalMounthly; that method sets them back
	 * to zero after writing each response's totals, so they are zero between services.
	 */
	Float sommaTotaleMesi = 0f;
	Float sommaTotaleMesiIva = 0f;
	/**
	 * Monthly totals per service, copied from each service response after updateTotalMounthly has
	 * filled it; the four non-mobile ones feed costoPacchetto and the energia and gas ones feed
	 * contoRelax.
	 */
	Float sommaTotalePacchettoEnergia =0f;
	Float sommaTotalePacchettoGas =0f;
	Float sommaTotalePacchettoVoce =0f;
	Float sommaTotalePacchettoAdsl=0f;
	Float sommaTotalePacchettoMobile=0f;
	
	/**
	 * Iva-inclusive monthly totals per service, read at the same points as the plain totals; the
	 * four non-mobile ones are summed into costoPacchettoIva.
	 */
	Float sommaTotalePacchettoEnergiaIva =0f;
	Float sommaTotalePacchettoGasIva =0f;
	Float sommaTotalePacchettoVoceIva =0f;
	Float sommaTotalePacchettoAdslIva=0f;
	Float sommaTotalePacchettoMobileIva=0f;
	
	
	/**
	 * Activation costs per service; the energia, gas and ADSL values enter
	 * costoAttivazionePacchetti, while the voce figure used there is
	 * costoAttivazioneServizioVoceCustom.
	 */
	Float costoAttivazioneServizioEnergia = 0f;
	Float costoAttivazioneServizioGas = 0f;
	Float costoAttivazioneServizioVoce = 0f;
	Float costoAttivazioneServizioAdsl = 0f;
	/**
	 * Sum of the voce offer activation costs, the voce figure used in costoAttivazionePacchetti.
	 */
	Float costoAttivazioneServizioVoceCustom = 0f;
	
	/**
	 * Activation cost of the first mobile product row found for the package promo; it is set on
	 * the mobile response but is not added to costoAttivazionePacchetti.
	 */
	Float costoAttivazioneServizioMobile = 0f;
	
	/**
	 * Highest monthly offer cost seen by updateTotalMounthly across all services of a call.
	 * sommaPercentuali accumulates the unrounded shares given to offers below that
	 * maximum.
	 */
	Float costoMensileMassimo = 0f;
	Float sommaPercentuali = 0f;

	/**
	 * Runs the services in a fixed order (energia, gas, voce, ADSL, mobile), because
	 * updateTotalMounthly raises costoMensileMassimo as it goes and the gas step reuses the shared
	 * AggiuntivoDTO after energia. Each service's pricing exception is caught into its response
	 * error, but exceptions from the activation-cost, SDC and mobile product lookups made here are
	 * not caught and leave this method. The Connection and QueryManager are passed unchanged to
	 * every lookup.
	 */
	public ResponsePrincing calculatePackagePrice(Pricing pricing, Connection conn, QueryManager qMan) throws Exception {
		PricingEnergiaResponse responseEnergia = new PricingEnergiaResponse();
		PricingGasResponse responseGas = new PricingGasResponse();
		PricingVoceResponse responseVoce = new PricingVoceResponse();
		PricingAdslResponse responseAdsl = new PricingAdslResponse();
		PricingMobileResponse responseMobile = new PricingMobileResponse();
		
		Integer idCampagnaEnergia = 0;
		Integer idCampagnaGas = 0;
		Integer idCampagnaVoce = 0;
		Integer idCampagnaAdsl = 0;
		
		ResponsePrincing responsePrincing = new ResponsePrincing();

		sommaTotaleMesi = sommaTotaleMesiIva = 0f;
		sommaTotalePacchettoEnergia = sommaTotalePacchettoGas = sommaTotalePacchettoVoce = sommaTotalePacchettoAdsl = sommaTotalePacchettoMobile = 0f;
		sommaTotalePacchettoEnergiaIva = sommaTotalePacchettoGasIva = sommaTotalePacchettoVoceIva = sommaTotalePacchettoAdslIva = sommaTotalePacchettoMobileIva = 0f;
		costoAttivazioneServizioEnergia = costoAttivazioneServizioGas = costoAttivazioneServizioVoce = costoAttivazioneServizioAdsl = 0f;
		costoAttivazioneServizioVoceCustom = costoAttivazioneServizioMobile = costoMensileMassimo = sommaPercentuali = 0f;
		
		AggiuntivoDTO aggiuntivoDto = null;

		// One AggiuntivoDTO carries the presence of ADSL, energia, gas and voce, plus the
		// connection, to the energia and gas pricing calls; mobile presence is not recorded on it
		// and the service count starts at 0.
		aggiuntivoDto = new AggiuntivoDTO();
        if(pricing.getDatiAdsl()!=null){aggiuntivoDto.setPresAdsl(true);}
        if(pricing.getDatiEnergia()!=null){aggiuntivoDto.setPresEnergia(true);}
        if(pricing.getDatiGas()!=null){aggiuntivoDto.setPresGas(true);}
        if(pricing.getDatiVoce()!=null){aggiuntivoDto.setPresVoce(true);}
       
        aggiuntivoDto.setConn(conn);
        aggiuntivoDto.setqMan(qMan);
        aggiuntivoDto.setNumeroServizi(0);
        
		DatiEnergia datiEnergia = pricing.getDatiEnergia();
		if (datiEnergia != null) {
			ConfiguratoreService configuratoreEnergiaService = new ConfiguratoreEnergia(configurazioneDb);
			idCampagnaEnergia = datiEnergia.getIdCampagnaAttivazione();
			
			// The campaign id is set here for energia and overwritten by the gas block below, so
			// each of the two pricing calls sees its own activation campaign on the shared object.
			if (aggiuntivoDto!=null){
				aggiuntivoDto.setIdCampagna((long) idCampagnaEnergia);
            }
			
			// getListaPod multiplies every consumption by (1 + modStimaEnergia), so a missing
			// factor is set to 0 to keep consumptions unchanged instead of unboxing null.
			if (datiEnergia.getModStimaEnergia()==null) {
				datiEnergia.setModStimaEnergia(0f);
			}
			// Totals, activation cost and SDC rows are added only when pricing succeeded; on error
			// the response is stored as it came back, with its error text.
			responseEnergia = calcolaPrezzoEE(datiEnergia, configuratoreEnergiaService, conn, qMan, aggiuntivoDto);
			if(responseEnergia.getError()==null){
				responseEnergia = (PricingEnergiaResponse) updateTotalMounthly(responseEnergia);
				// The activation cost is looked up by service type and the request's activation
				// campaign, once for the running field and again for the response.
				costoAttivazioneServizioEnergia = configuratoreEnergiaService.getCostoAttivazioneServizio(TipoServizio.ENERGIA, datiEnergia.getIdCampagnaAttivazione(), conn, qMan);
				responseEnergia.setCostoAttivazionePacchetto(configuratoreEnergiaService.getCostoAttivazioneServizio(TipoServizio.ENERGIA, datiEnergia.getIdCampagnaAttivazione(), conn, qMan));
                // SDC rows are fetched per offer from the signing date, each request detail's
                // tariff type and the offer's computed power.
                responseEnergia=getSDCEnergia(responseEnergia, pricing.getDatiEnergia().getDataStipula(), pricing.getDatiEnergia().getDettaglioEnergia(), conn, qMan);
                
                // Each offer's yearly cost without taxes is twelve monthly costs minus the tax
                // sum, rounded to two decimals, and the same value is written to every SDC row of
                // that offer. Example: a monthly cost of 50 and a tax sum of 120.456 give 600 -
                // 120.456 = 479.544, stored as 479.54.
                for (int i=0; i<responseEnergia.getResponseOfferta().size(); i++){
                    for (int x=0; x<responseEnergia.getResponseOfferta().get(i).getSdc().size(); x++){
                        Double prezzoesentasse=(responseEnergia.getResponseOfferta().get(i).getCostoPacchettoMensile()*12f)-(responseEnergia.getResponseOfferta().get(i).getSumImpE());
                        prezzoesentasse=Math.round(prezzoesentasse*Math.pow(10,2))/Math.pow(10,2);
                        responseEnergia.getResponseOfferta().get(i).getSdc().get(x).setCostoTotSenImpE(prezzoesentasse);
                    }
                }
				
                responsePrincing.setPricingEnergiaResponse(responseEnergia);
				// Read after updateTotalMounthly, so this is the sum of the energia offers'
				// monthly costs.
				sommaTotalePacchettoEnergia = (float) responsePrincing.getPricingEnergiaResponse().getCostoTotalePacchettoMensile();
				sommaTotalePacchettoEnergiaIva = (float) responsePrincing.getPricingEnergiaResponse().getCostoTotalePacchettoMensileIva();
			
			} else {
				responsePrincing.setPricingEnergiaResponse(responseEnergia);
			}
		}

		DatiGas datiGas = pricing.getDatiGas();
		if (datiGas != null) {
            idCampagnaGas = datiGas.getIdCampagnaAttivazione();
            
            if (aggiuntivoDto!=null){
				aggiuntivoDto.setIdCampagna((long) idCampagnaGas);
            }
            
            // A missing gas factor becomes 0, which is then passed to getTagliaAnnuaGas.
            if (datiGas.getModStimaGas()==null) {
				datiGas.setModStimaGas(0f);
			}
            
            ConfiguratoreService configuratoreGasService = new ConfiguratoreGas(configurazioneDb);
            
			responseGas = calcolaPrezzoGas(datiGas, configuratoreGasService, conn, qMan, aggiuntivoDto);
			if(responseGas.getError()==null){
				responseGas = (PricingGasResponse) updateTotalMounthly(responseGas);
				// Gas activation cost comes from the configurator for the gas activation campaign,
				// fetched once for the field and again for the response.
				costoAttivazioneServizioGas = configuratoreGasService.getCostoAttivazioneServizio(TipoServizio.GAS, datiGas.getIdCampagnaAttivazione(), conn, qMan);
				responseGas.setCostoAttivazionePacchetto(configuratoreGasService.getCostoAttivazioneServizio(TipoServizio.GAS, datiGas.getIdCampagnaAttivazione(), conn, qMan));
                // Attaches the SDC rows found for each request detail's supply comune to the offer
                // at the same position.
                responseGas=getSDCGas(responseGas, pricing.getDatiGas().getDettaglioGas(), conn, qMan);
                
                // Same two-decimal yearly figure as for energia, using the gas tax sum. Example:
                // 30 a month and a tax sum of 60.004 give 360 - 60.004 = 299.996, stored as 300.0.
                for (int i=0; i<responseGas.getResponseOfferta().size(); i++){
                    for (int x=0; x<responseGas.getResponseOfferta().get(i).getSdc().size(); x++){
                        Double prezzoesentasse=(responseGas.getResponseOfferta().get(i).getCostoPacchettoMensile()*12f)-(responseGas.getResponseOfferta().get(i).getSumImpG());
                        prezzoesentasse=Math.round(prezzoesentasse*Math.pow(10,2))/Math.pow(10,2);
                        responseGas.getResponseOfferta().get(i).getSdc().get(x).setCostoTotSenImpG(prezzoesentasse);

                    }
                }
                
				responsePrincing.setPricingGasResponse(responseGas);
				sommaTotalePacchettoGas = (float) responsePrincing.getPricingGasResponse().getCostoTotalePacchettoMensile();
				sommaTotalePacchettoGasIva = responsePrincing.getPricingGasResponse().getCostoTotalePacchettoMensileIva();
			} else {
				responsePrincing.setPricingGasResponse(responseGas);
			}
		}

		DatiVoce datiVoce = pricing.getDatiVoce();
		if (datiVoce != null) {
            ConfiguratoreService configuratoreVoceService = new ConfiguratoreVoce(configurazioneDb);
            //aggiunta campagna per presenza di promozioni
            idCampagnaVoce =  datiVoce.getIdCampagnaAttivazione();
			// calcolaPrezzoVoce builds its own configurator; the one created above is used only
			// for the activation lookup below.
			responseVoce = calcolaPrezzoVoce(datiVoce, conn, qMan);
			if(responseVoce.getError()==null){
				responseVoce = (PricingVoceResponse) updateTotalMounthly(responseVoce);
				costoAttivazioneServizioVoce = configuratoreVoceService.getCostoAttivazioneServizio(TipoServizio.VOCE, datiVoce.getIdCampagnaAttivazione(), conn, qMan);
				// calcolaPrezzoVoce adds a single offer, so this sum equals that offer's
				// TOTALE_COSTO_ATT_VOCE value from the pricing map.
				for (PricingVoceResponse.ResponseOfferta voceOff : responseVoce.getResponseOfferta()) {
					costoAttivazioneServizioVoceCustom+=voceOff.getCostoAttivazionePacchetto();
				}
				responseVoce.setCostoAttivazionePacchetto(costoAttivazioneServizioVoceCustom);
				responsePrincing.setPricingVoceResponse(responseVoce);
				sommaTotalePacchettoVoce = (float) responsePrincing.getPricingVoceResponse().getCostoTotalePacchettoMensile();
				sommaTotalePacchettoVoceIva = (float) responsePrincing.getPricingVoceResponse().getCostoTotalePacchettoMensileIva();
			} else {
				responsePrincing.setPricingVoceResponse(responseVoce);
			}
		}

		DatiAdsl datiAdsl = pricing.getDatiAdsl();
		if (datiAdsl != null) {
            ConfiguratoreService configuratoreAdslService = new ConfiguratoreAdsl(configurazioneDb);
            //aggiunta campagna per presenza di promozioni
            idCampagnaAdsl=  datiAdsl.getIdCampagnaAttivazione();
			responseAdsl = calcolaPrezzoAdsl(datiAdsl, conn, qMan);
			if(responseAdsl.getError()==null){
				responseAdsl = (PricingAdslResponse) updateTotalMounthly(responseAdsl);
				// calcolaPrezzoAdsl has already added the service activation cost to the per-line
				// activations, so this value is taken from the response as it stands.
				costoAttivazioneServizioAdsl = responseAdsl.getCostoAttivazionePacchetto();
				responsePrincing.setPricingAdslResponse(responseAdsl);
				// These reads happen before the ADSL promo below is applied, so the promo is not
				// part of sommaTotalePacchettoAdsl or costoPacchetto.
				sommaTotalePacchettoAdsl = (float) responsePrincing.getPricingAdslResponse().getCostoTotalePacchettoMensile();
				sommaTotalePacchettoAdslIva = (float) responsePrincing.getPricingAdslResponse().getCostoTotalePacchettoMensileIva();
			} else {
				responsePrincing.setPricingAdslResponse(responseAdsl);
			}
		}

		DatiMobile datiMobile = pricing.getDatiMobile();
		if (datiMobile != null) {
			ConfiguratoreService configuratoreMobileService = new ConfiguratoreMobile(configurazioneDb);
			// Mobile pricing sums the product cost of each mobile detail; updateTotalMounthly then
			// replaces those totals with Float sums of the same offer costs and may raise
			// costoMensileMassimo.
			responseMobile = calcolaPrezzoMobile(datiMobile, conn, qMan);
			if(responseMobile.getError()==null){
				responseMobile = (PricingMobileResponse) updateTotalMounthly(responseMobile);
				// The activation cost comes from the first product row found for the package promo
				// and activation campaign; an empty list throws here, outside any catch.
				List<MobileDataDto> infoMobile = configuratoreMobileService.getCpiMobileByDescrizioneProdotto(datiMobile.getPacchettoPromo(), datiMobile.getIdCampagnaAttivazione(),conn, qMan);
				costoAttivazioneServizioMobile = infoMobile.get(0).getMobDatCostoAttivazione().floatValue(); 
				// The double totals are converted to Float through their decimal text, so a total
				// of 12.5 becomes "12.5" and then 12.5f.
				sommaTotalePacchettoMobileIva = Float.valueOf(String.valueOf(responseMobile.getCostoTotalePacchettoIva()));
				sommaTotalePacchettoMobile = Float.valueOf(String.valueOf(responseMobile.getCostoTotalePacchetto()));
				responseMobile.setCostoAttivazionePacchetto(costoAttivazioneServizioMobile);			
				responsePrincing.setCostoMobile(Float.valueOf(String.valueOf(responseMobile.getCostoTotalePacchetto())));
				responsePrincing.setCostoMobileIva(Float.valueOf(String.valueOf(responseMobile.getCostoTotalePacchettoIva())));
				responsePrincing.setPromoMobile(responseMobile.getPromoMobile());
				responsePrincing.setCanoneMobileConPromo(Float.valueOf(String.valueOf(responseMobile.getCanoneMobileConPromo())));
				responsePrincing.setPricingMobileResponse(responseMobile);
			} else {
				responsePrincing.setPricingMobileResponse(responseMobile);
			}
		}



		// This configurator serves only the promo lookups below and is created whether or not
		// mobile was requested.
		ConfiguratoreService configuratoreMobileService = new ConfiguratoreMobile(configurazioneDb);
		// Presence flags for the promo lookups, true exactly when the matching part of the request
		// is present, whatever the outcome of its pricing.
		boolean preseEnergia = false;
		boolean preseGas = false;
		boolean preseVoce = false;
		boolean preseAdsl = false;
		
		if (datiAdsl!=null){
			preseAdsl=true;
		}
		
		if (datiEnergia!=null){
			preseEnergia=true;
		}
		
		if (datiGas!=null){
			preseGas=true;
		}
		if (datiVoce!=null){
			preseVoce=true;
		}
		
		//verifica promo per le offerte ADSL
		if (datiAdsl!=null){
			// Looks up the mobile promo for the ADSL activation campaign given which services are
			// in the package; only the first row is used, adding its monthly cost to the ADSL
			// monthly total and its activation cost to the ADSL activation.
			List<MobilePromoDTO> mobPromoAdsl = configuratoreMobileService.getCpiMobilePromoByDescrizioneProdotto(idCampagnaAdsl,preseEnergia,preseGas,preseAdsl,preseVoce,conn, qMan);
			if (!(mobPromoAdsl==null || mobPromoAdsl.isEmpty()) && mobPromoAdsl.size()>0){
				responsePrincing.getPricingAdslResponse().setCostoTotalePacchettoMensile(responsePrincing.getPricingAdslResponse().getCostoTotalePacchettoMensile()+mobPromoAdsl.get(0).getCostoMese());
				//attivazione adsl 
				responsePrincing.getPricingAdslResponse().setCostoAttivazionePacchetto(responsePrincing.getPricingAdslResponse().getCostoAttivazionePacchetto()+mobPromoAdsl.get(0).getCostoAttivazione().floatValue());
			}
		}
		
		//verifica promo per le offerte Voce
		if (datiVoce!=null){
			// Same promo lookup for the voce activation campaign. The promo changes only the voce
			// response, because sommaTotalePacchettoVoce and costoAttivazioneServizioVoceCustom
			// were read before it.
			List<MobilePromoDTO> mobPromoVoce = configuratoreMobileService.getCpiMobilePromoByDescrizioneProdotto(idCampagnaVoce,preseEnergia,preseGas,preseAdsl,preseVoce, conn, qMan);
			if (!(mobPromoVoce==null || mobPromoVoce.isEmpty()) && mobPromoVoce.size()>0){
				responsePrincing.getPricingVoceResponse().setCostoTotalePacchettoMensile(responsePrincing.getPricingVoceResponse().getCostoTotalePacchettoMensile()+mobPromoVoce.get(0).getCostoMese());
				//attivazione voce 
				responsePrincing.getPricingVoceResponse().setCostoAttivazionePacchetto(responsePrincing.getPricingVoceResponse().getCostoAttivazionePacchetto()+mobPromoVoce.get(0).getCostoAttivazione().floatValue());
			}
		}
			
		
		// Totals and percentages are built only when the ADSL, voce, energia, gas and mobile
		// responses carry no error. Otherwise the result holds only the per-service responses set
		// above. A service that was not requested keeps the response object created at the start of
		// the method.
		if (responseAdsl.getError() == null && responseVoce.getError() == null && responseEnergia.getError() == null && responseGas.getError() == null && responseMobile.getError() == null) {
			responsePrincing.setCostoPacchetto(sommaTotalePacchettoEnergia + sommaTotalePacchettoGas + sommaTotalePacchettoVoce + sommaTotalePacchettoAdsl); //non aggiungiamo il mobile
			responsePrincing.setCostoPacchettoIva(sommaTotalePacchettoEnergiaIva + sommaTotalePacchettoGasIva + sommaTotalePacchettoVoceIva + sommaTotalePacchettoAdslIva); //non aggiungiamo il mobile
			// Built from the running fields, so the mobile activation and any promo activation
			// added to the ADSL or voce responses above are left out.
			responsePrincing.setCostoAttivazionePacchetti(costoAttivazioneServizioEnergia + costoAttivazioneServizioGas + costoAttivazioneServizioVoceCustom + costoAttivazioneServizioAdsl);

			// Set when at least two offers among energia, gas, voce and ADSL have the same monthly
			// cost; it picks the percentage path below.
			boolean tuttiPrezziUguali = false;
			
			if (responsePrincing!=null){
				float costoPacchettoAdsl = 0f;
				float costoPacchettoEnergia = 0f;
				float costoPacchettoGas = 0f;
				float costoPacchettoVoce = 0f;
				List<Float> costi = new ArrayList<Float>();

				int contServiziEsistenti = 0;
				
				// Collects the monthly cost of every offer of the four non-mobile services; mobile
				// offers take no part in the shares.
				if(responsePrincing.getPricingAdslResponse()!=null){
					for (PricingAdslResponse.ResponseOfferta adslPricing : responsePrincing.getPricingAdslResponse().getResponseOfferta()) {
						costoPacchettoAdsl = adslPricing.getCostoPacchettoMensile();
						costi.add(costoPacchettoAdsl);
						contServiziEsistenti++;
					}
				}
				
				if(responsePrincing.getPricingEnergiaResponse()!=null){
					for (PricingEnergiaResponse.ResponseOfferta energiaPricing : responsePrincing.getPricingEnergiaResponse().getResponseOfferta()) {
						costoPacchettoEnergia = energiaPricing.getCostoPacchettoMensile();
						costi.add(costoPacchettoEnergia);
						contServiziEsistenti++;
					}
				}
				if(responsePrincing.getPricingGasResponse()!=null){

					for (PricingGasResponse.ResponseOfferta gasPricing : responsePrincing.getPricingGasResponse().getResponseOfferta()) {
						costoPacchettoGas = gasPricing.getCostoPacchettoMensile();
						costi.add(costoPacchettoGas);
						contServiziEsistenti++;
					}
				}
				if(responsePrincing.getPricingVoceResponse()!=null){

					for (PricingVoceResponse.ResponseOfferta vocePricing : responsePrincing.getPricingVoceResponse().getResponseOfferta()) {
						costoPacchettoVoce = vocePricing.getCostoPacchettoMensile();
						costi.add(costoPacchettoVoce);
						contServiziEsistenti++;
					}
				}
				
				// Compares every cost with every cost, itself included, so a count above 1 means
				// another offer has the same value. Example: costs 30, 50 and 30 give a count of 2
				// for the first one and stop the loop; costs 30 and 50 never exceed 1.
				int contOcc = 0;
				for(int i=0;i<costi.size();i++){
					contOcc=0;
					for(int x=0;x<costi.size();x++){
						if(((costi.get(i).compareTo(costi.get(x))==0))){
							contOcc++;
						}
					}
					if (contOcc>1){
						tuttiPrezziUguali = true;
						break;
					}
				}

			}
			
			
			
			// With distinct costs, every offer but the most expensive gets its own share and the
			// most expensive takes what is left of 100; otherwise every offer gets cost /
			// costoPacchetto * 100. Example: energia 30 and gas 50 with costoPacchetto 80 give
			// energia 37.5 and gas 100 - 37.5 = 62.5.
			if(!tuttiPrezziUguali){
				responsePrincing = calculateSinglePercAllLessOneMoreExpensive(responsePrincing);
				responsePrincing = calculateExpensiveMounthlyCost(responsePrincing);
			}else{
				responsePrincing = calcolaPercentualiPerPrezziUguali(responsePrincing);
			}
			// Rounding must come before normalizzaPercentuali, since that method measures the gap
			// to 100 on the rounded values.
			responsePrincing = approssimaPercentuali(responsePrincing);
			responsePrincing = normalizzaPercentuali(responsePrincing);
		
			// contoRelax is the energia plus gas monthly totals, without voce, ADSL or mobile.
			responsePrincing.setContoRelax(sommaTotalePacchettoEnergia + sommaTotalePacchettoGas);
			
		}

		return responsePrincing;
	}
	
	/**
	 * Gives each non-mobile offer whose cost differs from costoMensileMassimo its share of
	 * costoPacchetto, rounded to one decimal, and adds the unrounded share to sommaPercentuali.
	 * Offers equal to the maximum only set a flag here and get their share later in
	 * calculateExpensiveMounthlyCost. This path runs only when no two offers share a cost, so at
	 * most one offer can match the maximum. Example: costs 20, 30 and 50 with costoPacchetto 100
	 * give 20.0 and 30.0 here, and sommaPercentuali 50.
	 */
	private ResponsePrincing calculateSinglePercAllLessOneMoreExpensive(ResponsePrincing rp) {
		
		PricingEnergiaResponse per = rp.getPricingEnergiaResponse();
		PricingGasResponse pgr = rp.getPricingGasResponse();
		PricingVoceResponse pvr = rp.getPricingVoceResponse();
		PricingAdslResponse par = rp.getPricingAdslResponse();
		PricingMobileResponse pmr = rp.getPricingMobileResponse();	//non viene utilizzato per le percentuali

		Float percentualeMese = 0f;
		
		boolean allPriceEqualEnergia = false;
		boolean allPriceEqualGas = false;
		boolean allPriceEqualVoce = false;
		boolean allPriceEqualAdsl = false;
		boolean allPriceEqualMobile = false;
		
		if (per != null) {
			List<PricingEnergiaResponse.ResponseOfferta> rosEnergia = per.getResponseOfferta();
			Iterator<PricingEnergiaResponse.ResponseOfferta> itrRosEnergia = rosEnergia.iterator();
			while (itrRosEnergia.hasNext()) {
				PricingEnergiaResponse.ResponseOfferta roEnergia = itrRosEnergia.next();
				if(roEnergia.getCostoPacchettoMensile()==costoMensileMassimo){
					allPriceEqualEnergia = true;
				}else{
					// Share of the package: cost * 100 / costoPacchetto, then rounded to one
					// decimal by scaling by 10. Example: 33 of 90 gives 36.666..., stored as 36.7.
					percentualeMese = (roEnergia.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roEnergia.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}
		}

		if (pgr != null) {
			List<PricingGasResponse.ResponseOfferta> rosGas = pgr.getResponseOfferta();
			Iterator<PricingGasResponse.ResponseOfferta> itrRosGas = rosGas.iterator();
			while (itrRosGas.hasNext()) {
				PricingGasResponse.ResponseOfferta roGas = itrRosGas.next();
				if(roGas.getCostoPacchettoMensile()==costoMensileMassimo){
					allPriceEqualGas = true;
				}else{
					percentualeMese = (roGas.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roGas.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}
		}
		
		if (pvr != null) {
			List<PricingVoceResponse.ResponseOfferta> rosVoce = pvr.getResponseOfferta();
			Iterator<PricingVoceResponse.ResponseOfferta> itrRosVoce = rosVoce.iterator();
			while (itrRosVoce.hasNext()) {
				PricingVoceResponse.ResponseOfferta roVoce = itrRosVoce.next();
				if(roVoce.getCostoPacchettoMensile()==costoMensileMassimo){
					allPriceEqualVoce = true;
				}else{
					percentualeMese = (roVoce.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roVoce.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}
		}
		
		if (par != null) {
			List<PricingAdslResponse.ResponseOfferta> rosAdsl = par.getResponseOfferta();
			Iterator<PricingAdslResponse.ResponseOfferta> itrRosAdsl = rosAdsl.iterator();
			while (itrRosAdsl.hasNext()) {
				PricingAdslResponse.ResponseOfferta roAdsl = itrRosAdsl.next();
				if(roAdsl.getCostoPacchettoMensile()==costoMensileMassimo){
					allPriceEqualAdsl = true;
				}else{
					percentualeMese = (roAdsl.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roAdsl.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}
		}
		
		if (pmr != null) {
			List<PricingMobileResponse.ResponseOfferta> rosMobile = pmr.getResponseOfferta();
			Iterator<PricingMobileResponse.ResponseOfferta> itrRosMobile = rosMobile.iterator();
			while (itrRosMobile.hasNext()) {
				PricingMobileResponse.ResponseOfferta roMobile = itrRosMobile.next();
				roMobile.getCostoPacchetto();
			}
		}
		
		// The branch below runs only when no offer of the four services matched the maximum, for
		// example when the highest cost of the call came from a mobile offer. In that case every
		// offer gets its share computed the same way as above.
		if(allPriceEqualEnergia || allPriceEqualGas || allPriceEqualVoce || allPriceEqualAdsl || allPriceEqualMobile){
			
		}else{
			
			//questo else scatta solo quando non esiste nessun prezzo uguale al massimo
			
			if (per != null) {
				List<PricingEnergiaResponse.ResponseOfferta> rosEnergia = per.getResponseOfferta();
				Iterator<PricingEnergiaResponse.ResponseOfferta> itrRosEnergia = rosEnergia.iterator();
				while (itrRosEnergia.hasNext()) {
					PricingEnergiaResponse.ResponseOfferta roEnergia = itrRosEnergia.next();
					percentualeMese = (roEnergia.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roEnergia.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}

			if (pgr != null) {
				List<PricingGasResponse.ResponseOfferta> rosGas = pgr.getResponseOfferta();
				Iterator<PricingGasResponse.ResponseOfferta> itrRosGas = rosGas.iterator();
				while (itrRosGas.hasNext()) {
					PricingGasResponse.ResponseOfferta roGas = itrRosGas.next();
					percentualeMese = (roGas.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roGas.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}

			if (pvr != null) {
				List<PricingVoceResponse.ResponseOfferta> rosVoce = pvr.getResponseOfferta();
				Iterator<PricingVoceResponse.ResponseOfferta> itrRosVoce = rosVoce.iterator();
				while (itrRosVoce.hasNext()) {
					PricingVoceResponse.ResponseOfferta roVoce = itrRosVoce.next();
					percentualeMese = (roVoce.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roVoce.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}

			if (par != null) {
				List<PricingAdslResponse.ResponseOfferta> rosAdsl = par.getResponseOfferta();
				Iterator<PricingAdslResponse.ResponseOfferta> itrRosAdsl = rosAdsl.iterator();
				while (itrRosAdsl.hasNext()) {
					PricingAdslResponse.ResponseOfferta roAdsl = itrRosAdsl.next();
					percentualeMese = (roAdsl.getCostoPacchettoMensile()*100)/rp.getCostoPacchetto();
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roAdsl.setPercentuale((float)percentualeMeseApprox);
					sommaPercentuali += percentualeMese; 
				}
			}
						
		}
		
		return rp;
	}
	
/**
 * Rounds every energia, gas, voce and ADSL share to one decimal, so that both percentage paths end
 * in the same format. Example: 33.333 becomes 33.3, and 62.46 becomes 62.5. Mobile offers carry no
 * share and are only set back on the response unchanged.
 */
private ResponsePrincing approssimaPercentuali(ResponsePrincing rp) {		
        
		PricingEnergiaResponse per = rp.getPricingEnergiaResponse();
		PricingGasResponse pgr = rp.getPricingGasResponse();
		PricingVoceResponse pvr = rp.getPricingVoceResponse();
		PricingAdslResponse par = rp.getPricingAdslResponse();
		PricingMobileResponse pmr = rp.getPricingMobileResponse();

		if (per != null) {
                    for (int i=0;i<per.getResponseOfferta().size();i++){
                        Double percentuale = new Double(per.getResponseOfferta().get(i).getPercentuale());
                        // Math.round on the scaled double returns a long, and dividing by 10.0
                        // restores one decimal.
                        percentuale = (Math.round(percentuale*Math.pow(10,1)))/Math.pow(10,1);
                        per.getResponseOfferta().get(i).setPercentuale(percentuale.floatValue());
                    }
                }
		if (pgr != null) {
                    for (int i=0;i<pgr.getResponseOfferta().size();i++){
                        Double percentuale = new Double(pgr.getResponseOfferta().get(i).getPercentuale());
                        percentuale = (Math.round(percentuale*Math.pow(10,1)))/Math.pow(10,1);
                        pgr.getResponseOfferta().get(i).setPercentuale(percentuale.floatValue());
                    }
		}
		if (pvr != null) {
                    for (int i=0;i<pvr.getResponseOfferta().size();i++){
                        Double percentuale = new Double(pvr.getResponseOfferta().get(i).getPercentuale());
                        percentuale = (Math.round(percentuale*Math.pow(10,1)))/Math.pow(10,1);
                        pvr.getResponseOfferta().get(i).setPercentuale(percentuale.floatValue());
                    }
		}
		if (par != null) {
                    for (int i=0;i<par.getResponseOfferta().size();i++){
                        Double percentuale = new Double(par.getResponseOfferta().get(i).getPercentuale());
                        percentuale = (Math.round(percentuale*Math.pow(10,1)))/Math.pow(10,1);
                        par.getResponseOfferta().get(i).setPercentuale(percentuale.floatValue());
                    }
		}

		
		rp.setPricingEnergiaResponse(per);
		rp.setPricingGasResponse(pgr);
		rp.setPricingVoceResponse(pvr);
		rp.setPricingAdslResponse(par);
		rp.setPricingMobileResponse(pmr);
		
		return rp;
	
}
	
/**
 * Makes the rounded shares add up to exactly 100. Every share is summed in gas, energia, ADSL,
 * voce order, the gap to 100 is rounded to one decimal, and the whole gap goes to the first offer
 * of the first present service in the order energia, gas, voce, ADSL. Example: energia, gas and
 * voce offers of 10 each give 33.3 three times, a sum of 99.9 and a gap of 0.1, so the energia
 * offer ends near 33.4.
 */
private ResponsePrincing normalizzaPercentuali(ResponsePrincing rp) {		
        
		PricingEnergiaResponse per = rp.getPricingEnergiaResponse();
		PricingGasResponse pgr = rp.getPricingGasResponse();
		PricingVoceResponse pvr = rp.getPricingVoceResponse();
		PricingAdslResponse par = rp.getPricingAdslResponse();

		
		boolean presenzaSerEnergia = false;
		boolean presenzaSerGas = false;
		boolean presenzaSerVoce = false;
		boolean presenzaSerAdsl = false;

		float percentualeEnergia = 0;
		float percentualeGas = 0;
		float percentualeAdsl = 0;
		float percentualeVoce = 0;
		
		float sommaPercentualiPredef = 100;
		float sommaPercentualiRilevata = 0;
		
		if (pgr != null) {
			List<PricingGasResponse.ResponseOfferta> rosGas = pgr.getResponseOfferta();
			Iterator<PricingGasResponse.ResponseOfferta> itrRosGas = rosGas.iterator();
			while (itrRosGas.hasNext()) {
				PricingGasResponse.ResponseOfferta roGasIt = itrRosGas.next();
				percentualeGas = roGasIt.getPercentuale();
				sommaPercentualiRilevata += percentualeGas;
			}
			// A service counts as present when its response object is set, so a present service
			// without offers would make get(0) below throw.
			presenzaSerGas = true;
		}

		if (per != null) {
			List<PricingEnergiaResponse.ResponseOfferta> rosEnergia = per.getResponseOfferta();
			Iterator<PricingEnergiaResponse.ResponseOfferta> itrRosEnergia = rosEnergia.iterator();
			while (itrRosEnergia.hasNext()) {
				PricingEnergiaResponse.ResponseOfferta roEnergiaIt = itrRosEnergia.next();
				percentualeEnergia = roEnergiaIt.getPercentuale();
				sommaPercentualiRilevata += percentualeEnergia;
			}
			presenzaSerEnergia = true;
		}

		if (par != null) {
			List<PricingAdslResponse.ResponseOfferta> rosAdsl = par.getResponseOfferta();
			Iterator<PricingAdslResponse.ResponseOfferta> itrRosAdsl = rosAdsl.iterator();
			while (itrRosAdsl.hasNext()) {
				PricingAdslResponse.ResponseOfferta roAdslIt = itrRosAdsl.next();
				percentualeAdsl = roAdslIt.getPercentuale();
				sommaPercentualiRilevata += percentualeAdsl;
			}
			presenzaSerAdsl = true;
		}

		if (pvr != null) {
			List<PricingVoceResponse.ResponseOfferta> rosVoce = pvr.getResponseOfferta();
			Iterator<PricingVoceResponse.ResponseOfferta> itrRosVoce = rosVoce.iterator();
			while (itrRosVoce.hasNext()) {
				PricingVoceResponse.ResponseOfferta roVoceIt = itrRosVoce.next();
				percentualeVoce = roVoceIt.getPercentuale();
				sommaPercentualiRilevata += percentualeVoce;
			}
			presenzaSerVoce = true;
		}
		
		Double differenzaPredefRilev = (double) (sommaPercentualiPredef-sommaPercentualiRilevata);
		
		// Rounding the gap removes float noise from the sum, so a total such as 99.99999 gives a
		// gap of 0.0 and no change.
		differenzaPredefRilev = (Math.round(differenzaPredefRilev*Math.pow(10,1)))/Math.pow(10,1);
 
		
		if(differenzaPredefRilev!=0){
			
			//l'aggiunta avviene al primo prodotto che trovo nell'ordre di priorità
			if(presenzaSerEnergia){
				rp.getPricingEnergiaResponse().getResponseOfferta().get(0).setPercentuale(rp.getPricingEnergiaResponse().getResponseOfferta().get(0).getPercentuale() + differenzaPredefRilev.floatValue());
			}else if(presenzaSerGas){
				rp.getPricingGasResponse().getResponseOfferta().get(0).setPercentuale(rp.getPricingGasResponse().getResponseOfferta().get(0).getPercentuale() + differenzaPredefRilev.floatValue());
			}else if(presenzaSerVoce){
				rp.getPricingVoceResponse().getResponseOfferta().get(0).setPercentuale(rp.getPricingVoceResponse().getResponseOfferta().get(0).getPercentuale() + differenzaPredefRilev.floatValue());
			}else if(presenzaSerAdsl){
				rp.getPricingAdslResponse().getResponseOfferta().get(0).setPercentuale(rp.getPricingAdslResponse().getResponseOfferta().get(0).getPercentuale() + differenzaPredefRilev.floatValue());
			}
			
		}

		return rp;
	
}	


	/**
	 * Gives the first offer whose cost equals costoMensileMassimo, searching energia, gas, voce
	 * then ADSL, the share 100 - sommaPercentuali rounded to one decimal, and returns right after
	 * it. Example: with sommaPercentuali 50 from offers of 20 and 30, an offer of 50 gets 50.0. If
	 * no offer matches but a mobile response is set, rp is returned with no share added.
	 */
	private ResponsePrincing calculateExpensiveMounthlyCost(ResponsePrincing rp) {
		
		PricingEnergiaResponse per = rp.getPricingEnergiaResponse();
		PricingGasResponse pgr = rp.getPricingGasResponse();
		PricingVoceResponse pvr = rp.getPricingVoceResponse();
		PricingAdslResponse par = rp.getPricingAdslResponse();
		PricingMobileResponse pmr = rp.getPricingMobileResponse();

		Float percentualeMese = 0f;
				
		if (per != null) {
			List<PricingEnergiaResponse.ResponseOfferta> rosEnergia = per.getResponseOfferta();
			Iterator<PricingEnergiaResponse.ResponseOfferta> itrRosEnergia = rosEnergia.iterator();
			while (itrRosEnergia.hasNext()) {
				PricingEnergiaResponse.ResponseOfferta roEnergia = itrRosEnergia.next();
				if(roEnergia.getCostoPacchettoMensile()==costoMensileMassimo){
					//prendo il costo maggiore e assegno la percentuale complementare
					percentualeMese = (100f - sommaPercentuali);
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roEnergia.setPercentuale((float)percentualeMeseApprox);
					return rp;
				}
			}
		}

		if (pgr != null) {
			List<PricingGasResponse.ResponseOfferta> rosGas = pgr.getResponseOfferta();
			Iterator<PricingGasResponse.ResponseOfferta> itrRosGas = rosGas.iterator();
			while (itrRosGas.hasNext()) {
				PricingGasResponse.ResponseOfferta roGas = itrRosGas.next();
				if(roGas.getCostoPacchettoMensile()==costoMensileMassimo){
					//prendo il costo maggiore e assegno la percentuale complementare
					percentualeMese = (100f - sommaPercentuali);
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roGas.setPercentuale((float)percentualeMeseApprox);
					return rp;
				}
			}
		}

		if (pvr != null) {
			List<PricingVoceResponse.ResponseOfferta> rosVoce = pvr.getResponseOfferta();
			Iterator<PricingVoceResponse.ResponseOfferta> itrRosVoce = rosVoce.iterator();
			while (itrRosVoce.hasNext()) {
				PricingVoceResponse.ResponseOfferta roVoce = itrRosVoce.next();
				if(roVoce.getCostoPacchettoMensile()==costoMensileMassimo){
					//prendo il costo maggiore e assegno la percentuale complementare
					percentualeMese = (100f - sommaPercentuali);
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roVoce.setPercentuale((float)percentualeMeseApprox);
					return rp;
				}
			}
		}

		if (par != null) {
			List<PricingAdslResponse.ResponseOfferta> rosAdsl = par.getResponseOfferta();
			Iterator<PricingAdslResponse.ResponseOfferta> itrRosAdsl = rosAdsl.iterator();
			while (itrRosAdsl.hasNext()) {
				PricingAdslResponse.ResponseOfferta roAdsl = itrRosAdsl.next();
				if(roAdsl.getCostoPacchettoMensile()==costoMensileMassimo){
					//prendo il costo maggiore e assegno la percentuale complementare
					percentualeMese = (100f - sommaPercentuali);
					double percentualeMeseApprox = (Math.round(percentualeMese*Math.pow(10,1)))/Math.pow(10,1);
					roAdsl.setPercentuale((float)percentualeMeseApprox);
					return rp;
				}
			}
		}

		if (pmr != null) {
			return rp;
		}
		
		return null;
	}
	
	
	
	/**
	 * Builds the energia DTOs, prices them through the configurator, and turns each key of the
	 * returned map into one offer for that meter, copying the monthly cost, Iva, sizes, version,
	 * tariff date, power, consumption and tax sum. Any exception, including a missing map key or a
	 * parse failure, is caught and its localized message, or its toString when that is null,
	 * becomes the response error.
	 */
	private ResponsePrincing.PricingEnergiaResponse calcolaPrezzoEE(DatiEnergia datiEnergia, ConfiguratoreService configuratoreEnergiaService, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) {
		PricingEnergiaResponse pricingResponse = new PricingEnergiaResponse();
		try {
			List<Object> listaPod = getListaPod(datiEnergia, configuratoreEnergiaService, conn, qMan);
			Map<String, Map<String, Object>> prezzo = configuratoreEnergiaService.pricing(listaPod, conn, qMan, aggDto);
			int i = 0;
			for (String pod : prezzo.keySet()) {
				PricingEnergiaResponse.ResponseOfferta podResponse = new PricingEnergiaResponse.ResponseOfferta();
				podResponse.setMisuratore(pod);
				podResponse.setCostoPacchettoMensile(Float.parseFloat(prezzo.get(pod).get("PREZZO_PACCHETTO_MENSILE").toString()));
				podResponse.setCostoPacchettoMensileIva(configuratoreEnergiaService.formatIva(Float.parseFloat(prezzo.get(pod).get("PREZZO_PACCHETTO_MENSILE_IVATO").toString())));
				podResponse.setTagliaAnnuale(Float.parseFloat(prezzo.get(pod).get("TAGLIA_ANNUA").toString()));
				podResponse.setTagliaMensile(Float.parseFloat(prezzo.get(pod).get("TAGLIA_MENSILE").toString()));
				podResponse.setVenditaAnnuale(Float.parseFloat(prezzo.get(pod).get("VENDITA_ANNUA").toString()));
				podResponse.setVenditaMensile(Float.parseFloat(prezzo.get(pod).get("VENDITA_MENSILE").toString()));
				// The version is parsed as a number and truncated, so "3.0" gives 3.
				double versione = Float.parseFloat(prezzo.get(pod).get("VERSIONE").toString());
				podResponse.setDataTariffa(prezzo.get(pod).get("DATA_TARIFFA").toString());
				podResponse.setVersione((int) versione);
				podResponse.setPotenza(Float.parseFloat(prezzo.get(pod).get("POTENZA").toString()));
				podResponse.setConsumoAnnuoTotale(Float.parseFloat(prezzo.get(pod).get("CONSUMO_ANNUO_TOTALE").toString()));
				podResponse.setConsumoMensileTotale(Float.parseFloat(prezzo.get(pod).get("CONSUMO_MENSILE_TOTALE").toString()));
				podResponse.setSumImpE(Double.parseDouble(prezzo.get(pod).get("SOMMA_IMPOSTE_ENERGIA").toString()));
				
				// The map key at position i is paired with the DTO at position i of listaPod, so
				// the map's iteration order must follow the order of the request details. Only the
				// first overrun and missed-consumption row is kept for the offer.
				List<ResultSforamentoDTO> sforamentoObject = configuratoreEnergiaService.getSforamento(listaPod.get(i), Float.parseFloat(prezzo.get(pod).get("PREZZO_UNITARIO").toString()),Float.parseFloat(prezzo.get(pod).get("PREZZO_PACCHETTO_MENSILE").toString()),TipoServizio.ENERGIAID,0,Float.parseFloat(prezzo.get(pod).get("PERC_RELAX").toString()),conn,qMan);
				PricingEnergiaResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo psmc = new PricingEnergiaResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo();
				psmc.setPrezzoSforamento((float)sforamentoObject.get(0).getPrezzoSforamento());
				psmc.setPrezzoMancatoConsumo((float)sforamentoObject.get(0).getPrezzoMancatoConsumo());
				psmc.setCodice(sforamentoObject.get(0).getCodice());
				psmc.setRamo(sforamentoObject.get(0).getRamo());
				podResponse.setPrezzoSforamentoMancatoConsumo(psmc);
				pricingResponse.getResponseOfferta().add(podResponse);
				i++;
			}
			return pricingResponse;
		} catch (Exception e) {
			pricingResponse.setError(Objects.toString(e.getLocalizedMessage(), e.toString()));
		}
		return pricingResponse;
	}

	/**
	 * Turns each energia request detail into an EnergiaPricingDTO: consumptions keyed by month, a
	 * yearly size, margin and relax percentages, validity dates and Iva. Consumptions are scaled
	 * by (1 + modStimaEnergia), and the request itself is rewritten with the scaled values so the
	 * size step reads them. Example: a factor of 0.1 turns a consumption of 200 into 220. A bad
	 * number or date throws, and calcolaPrezzoEE records it as the error.
	 */
	private List<Object> getListaPod(DatiEnergia datiEnergia, ConfiguratoreService configuratoreEnergiaService, Connection conn, QueryManager qMan) throws Exception {
		List<Object> listaPod = new LinkedList<Object>();
		EnergiaPricingDTO pricing;
		CampagnaDTO campagnaDTO;
        ConsumiPerFasciaDTO componenteCurrent;
        Float modStimaEner = datiEnergia.getModStimaEnergia();

		for (DatiEnergia.DettaglioEnergia current : datiEnergia.getDettaglioEnergia()) {

			DatiEnergia.DettaglioEnergia.Consumi consumoCurrent = current.getConsumi();
			String dataInizioValidita = current.getDataInizioValidita();
			String dataFineValidita = current.getDataFineValidita();
			String dataTariffa = current.getDataTariffa();
			// Campaign purchase costs for the detail's offer campaign, used below when a month has
			// no purchase cost of its own.
			campagnaDTO = configuratoreEnergiaService.getCostoAcquistoFromCampagna(current.getCampagnaOfferta().intValue(), TipoServizio.ENERGIAID,  conn, qMan);
			Map<String, ConsumiPerFasciaDTO> mapConsumi = new HashMap<String, ConsumiPerFasciaDTO>();
			for (DatiEnergia.DettaglioEnergia.Consumi.Competenza competenza : consumoCurrent.getCompetenza()) {
				// Each month is placed on the validity period by getData and keyed as ddMMyyyy; a
				// later entry with the same key replaces the earlier one in the HashMap.
				Date dataCompetenza = getData(competenza.getMeseRiferimento(), dataInizioValidita, dataFineValidita);
				if (dataCompetenza != null) {
					DateFormat formatter = new SimpleDateFormat("ddMMyyyy");
					String key = formatter.format(dataCompetenza);
					componenteCurrent = new ConsumiPerFasciaDTO();
					
					//consumi corretti con il fattore di stima
					componenteCurrent.setConsumo(Float.parseFloat(competenza.getConsumo())*(1+modStimaEner));
					componenteCurrent.setConsumoF1(Float.parseFloat(competenza.getConsumoF1())*(1+modStimaEner));
					componenteCurrent.setConsumoF2(Float.parseFloat(competenza.getConsumoF2())*(1+modStimaEner));
					componenteCurrent.setConsumoF3(Float.parseFloat(competenza.getConsumoF3())*(1+modStimaEner));
					
					if (competenza.getFonte() != null) {
						componenteCurrent.setFonte(competenza.getFonte());
					}
					if (competenza.getMeseRiferimento() != null) {
						componenteCurrent.setPeriodoRifMese(Integer.parseInt(competenza.getMeseRiferimento()));
					}
					// Without its own purchase cost, a month's cost is the three band consumptions
					// weighted by the campaign's three purchase costs. Example: F1 100, F2 50 and
					// F3 50 with costs 0.1, 0.08 and 0.06 give 10 + 4 + 3 = 17.
					if (competenza.getCostoAcquisto() != null && !competenza.getCostoAcquisto().equals("")) {
						componenteCurrent.setCostoAcquisto(Float.parseFloat(competenza.getCostoAcquisto()));
					} else {
						componenteCurrent.setCostoAcquisto((campagnaDTO.getCostoAcquisto() * componenteCurrent.getConsumoF1()) + (campagnaDTO.getCostoAcquisto2() * componenteCurrent.getConsumoF2()) + (campagnaDTO.getCostoAcquisto3() * componenteCurrent.getConsumoF3()));
					}
					mapConsumi.put(key, componenteCurrent);
				}
			}
			
			// Writes the scaled consumptions back into the request, so getTagliaAnnuaEnergia below
			// and any later reader of this request see the adjusted values.
			int i=0;
			for (DatiEnergia.DettaglioEnergia.Consumi.Competenza comp: current.getConsumi().getCompetenza()){
				current.getConsumi().getCompetenza().get(i).setConsumo(String.valueOf(((Float.parseFloat(comp.getConsumo()))*(1+modStimaEner))));
				current.getConsumi().getCompetenza().get(i).setConsumoF1(String.valueOf(((Float.parseFloat(comp.getConsumoF1()))*(1+modStimaEner))));
				current.getConsumi().getCompetenza().get(i).setConsumoF2(String.valueOf(((Float.parseFloat(comp.getConsumoF2()))*(1+modStimaEner))));
				current.getConsumi().getCompetenza().get(i).setConsumoF3(String.valueOf(((Float.parseFloat(comp.getConsumoF3()))*(1+modStimaEner))));
				i++;
			}
			
			pricing = new EnergiaPricingDTO();
			pricing.setTariffaTrasporto(current.getTariffaTrasporto());
			pricing.setPotenzaContatore(current.getPotenzaContatore());
			pricing.setCampagnaOfferta(current.getCampagnaOfferta().intValue());
			// The size comes from the already scaled consumptions and selects the campaign data,
			// together with the activation campaign, transport tariff and meter power.
			Float tagliaAnnua = getTagliaAnnuaEnergia(current.getConsumi().getCompetenza(), ((ConfiguratoreEnergia) configuratoreEnergiaService), datiEnergia.getModStimaEnergia());
			CampagnaDTO campagnaInfo = configuratoreEnergiaService.getCampagnaEE(datiEnergia.getIdCampagnaAttivazione(), current.getTariffaTrasporto(), tagliaAnnua, current.getPotenzaContatore(), conn, qMan);

			// A margin or relax percentage given in the request overrides the campaign value.
			if (current.getPercMargine() != null) {
				pricing.setMargine(current.getPercMargine());
			} else {
				pricing.setMargine(campagnaInfo.getMargine());
			}

			if (current.getPercRelax() != null) {
				pricing.setPercentualeRel(current.getPercRelax());
			} else {
				pricing.setPercentualeRel(campagnaInfo.getPercRelax());
			}

			pricing.setTagliaAnnua(tagliaAnnua);
			pricing.setPod(current.getMisuratore());
			// Validity dates must be dd/MM/yyyy; the tariff date is optional.
			DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
			Date dataInizioValiditaDate = dateFormatter.parse(dataInizioValidita);
			Date dataFineValiditaDate = dateFormatter.parse(dataFineValidita);
			pricing.setDataValiditaDa(dataInizioValiditaDate);
			pricing.setDataValiditaA(dataFineValiditaDate);
			if (dataTariffa != null) {
				Date dataTariffaDate = dateFormatter.parse(dataTariffa);
				pricing.setDataTariffa(dataTariffaDate);
			}
			// Iva given in the request is parsed as a number; otherwise it is read from the
			// database for the offer campaign.
			if(current.getIva()!=null){
				pricing.setIva(Float.parseFloat(current.getIva()));
			}else{
				Float iva = configuratoreEnergiaService.getIvaByDB(current.getCampagnaOfferta().intValue(), TipoServizio.ENERGIAID, conn, qMan);
				pricing.setIva(iva);
			}
			
			pricing.setMapConsumi(mapConsumi);
			listaPod.add(pricing);
		}
		return listaPod;
	}

	/**
	 * Prices the gas details the same way as energia, turning each key of the map into an offer
	 * for that meter. The monthly consumption is rounded to a whole number, so 12.6 becomes 13.
	 * The overrun lookup is passed PREZZO rather than the monthly package price, and the first
	 * resulting row is added to the offer's list. Exceptions become the response error.
	 */
	private ResponsePrincing.PricingGasResponse calcolaPrezzoGas(DatiGas datiGas, ConfiguratoreService configuratoreGasService, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) {
		PricingGasResponse pricingResponse = new PricingGasResponse();
		try {
			List<Object> listaPdr = getListaPdr(datiGas, configuratoreGasService, conn, qMan);
			Map<String, Map<String, Object>> prezzo = configuratoreGasService.pricing(listaPdr, conn, qMan, aggDto);
			int i = 0;
			for (String pdr : prezzo.keySet()) {
				PricingGasResponse.ResponseOfferta pdrResponse = new PricingGasResponse.ResponseOfferta();
				pdrResponse.setMisuratore(pdr);
				pdrResponse.setCostoPacchettoMensile(Float.parseFloat(prezzo.get(pdr).get("PREZZO_PACCHETTO_MENSILE").toString()));
				pdrResponse.setCostoPacchettoMensileIva(configuratoreGasService.formatIva(Float.parseFloat(prezzo.get(pdr).get("PREZZO_PACCHETTO_MENSILE_IVATO").toString())));
				pdrResponse.setTagliaAnnuale(Float.parseFloat(prezzo.get(pdr).get("TAGLIA_ANNUA").toString()));
				pdrResponse.setTagliaMensile(Float.parseFloat(prezzo.get(pdr).get("TAGLIA_MENSILE").toString()));
				pdrResponse.setVenditaAnnuale(Float.parseFloat(prezzo.get(pdr).get("VENDITA_ANNUA").toString()));
				pdrResponse.setVenditaMensile(Float.parseFloat(prezzo.get(pdr).get("VENDITA_MENSILE").toString()));
				double versione = Float.parseFloat(prezzo.get(pdr).get("VERSIONE").toString());
				pdrResponse.setVersione((int) versione);
				pdrResponse.setDataTariffa(prezzo.get(pdr).get("DATA_TARIFFA").toString());
				pdrResponse.setConsumoAnnuoTotale(Float.parseFloat(prezzo.get(pdr).get("CONSUMO_ANNUO_TOTALE").toString()));
				pdrResponse.setConsumoMensileTotale(Math.round(Float.parseFloat(prezzo.get(pdr).get("CONSUMO_MENSILE_TOTALE").toString())));
				
				pdrResponse.setSumImpG(Double.parseDouble(prezzo.get(pdr).get("SOMMA_IMPOSTE").toString()));
				List<ResultSforamentoDTO> sforamentoObject = configuratoreGasService.getSforamento(listaPdr.get(i), Float.parseFloat(prezzo.get(pdr).get("PREZZO_UNITARIO").toString()),Float.parseFloat(prezzo.get(pdr).get("PREZZO").toString()),TipoServizio.GASID,0,Float.parseFloat(prezzo.get(pdr).get("PERC_RELAX").toString()),conn,qMan);
				PricingGasResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo psmc = new PricingGasResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo();
				psmc.setPrezzoSforamento((float)sforamentoObject.get(0).getPrezzoSforamento());
				psmc.setPrezzoMancatoConsumo((float)sforamentoObject.get(0).getPrezzoMancatoConsumo());
				psmc.setCodice(sforamentoObject.get(0).getCodice());
				psmc.setRamo(sforamentoObject.get(0).getRamo());
				pdrResponse.getPrezzoSforamentoMancatoConsumo().add(psmc);
				pricingResponse.getResponseOfferta().add(pdrResponse);
				i++;
			}
			return pricingResponse;
		} catch (Exception e) {
			pricingResponse.setError(Objects.toString(e.getLocalizedMessage(), e.toString()));
		}
		return pricingResponse;
	}

	/**
	 * Turns each gas request detail into a GasPricingDTO. Unlike energia, consumptions are not
	 * scaled and each month's purchase cost falls back to the campaign's single purchase cost.
	 * Months are kept in a LinkedHashMap keyed by date, so they stay in request order, and a
	 * repeated date replaces the value at its first position.
	 */
	private List<Object> getListaPdr(DatiGas datiGas, ConfiguratoreService configuratoreGasService, Connection conn, QueryManager qMan) throws Exception {
		List<Object> listaPdr = new LinkedList<Object>();
		GasPricingDTO pricing;
		CampagnaDTO campagnaDTO;
		ConsumiGasDTO componenteCurrent;
		for (DatiGas.DettaglioGas current : datiGas.getDettaglioGas()) {
			DatiGas.DettaglioGas.Consumi consumoCurrent = current.getConsumi();
			String dataInizioValidita = current.getDataInizioValidita();
			String dataFineValidita = current.getDataFineValidita();
			String dataTariffa = current.getDataTariffa();
			campagnaDTO = configuratoreGasService.getCostoAcquistoFromCampagna(current.getCampagnaOfferta().intValue(), TipoServizio.GASID,  conn, qMan);
			Map<Date, ConsumiGasDTO> mapConsumi = new LinkedHashMap<Date, ConsumiGasDTO>();
			for (DatiGas.DettaglioGas.Consumi.Competenza competenza : consumoCurrent.getCompetenza()) {
					Date dataCompetenza = getData(competenza.getMeseRiferimento(), dataInizioValidita, dataFineValidita);
					if (dataCompetenza != null) {
						componenteCurrent = new ConsumiGasDTO();
						componenteCurrent.setConsumoCumulato(Float.parseFloat(competenza.getConsumoCumulato()));
						componenteCurrent.setConsumo(Float.parseFloat(competenza.getConsumo()));
						if (competenza.getCostoAcquisto() != null && !competenza.getCostoAcquisto().equals("")) {
							componenteCurrent.setAcquisto(Float.parseFloat(competenza.getCostoAcquisto()));
						} else {
							componenteCurrent.setAcquisto(campagnaDTO.getCostoAcquisto());
						}
						mapConsumi.put(dataCompetenza, componenteCurrent);
					}
			}
			pricing = new GasPricingDTO();
			pricing.setComuneFornitura(current.getComuneFornitura());
			// Quotes in the comune and the region are escaped by each query that takes them.
			String regione = configuratoreGasService.getRegioneFromComune(current.getComuneFornitura(), conn, qMan);
			pricing.setRegione(regione);
			pricing.setMapConsumi(mapConsumi);
			pricing.setTipologiaImposte(current.getTipologiaImposte());
			pricing.setTipologiaPDR(current.getTipologiaPDR());
			pricing.setCampagnaOfferta(current.getCampagnaOfferta().intValue());
			// The gas yearly size is the plain sum of the detail's consumptions; together with the
			// activation campaign, comune and tax type it selects the campaign data.
			Float tagliaAnnua = getTagliaAnnuaGas(current.getConsumi().getCompetenza(), ((ConfiguratoreGas) configuratoreGasService), datiGas.getModStimaGas());
			CampagnaDTO campagnaInfo = configuratoreGasService.getCampagnaGas(datiGas.getIdCampagnaAttivazione(), tagliaAnnua, current.getComuneFornitura(), current.getTipologiaImposte(), conn, qMan);
			if (current.getPercMargine() != null) {
				pricing.setMargine(current.getPercMargine());
			} else {
				pricing.setMargine(campagnaInfo.getMargine());
			}
			if (current.getPercRelax() != null) {
				pricing.setPercentualeRel(current.getPercRelax());
			} else {
				pricing.setPercentualeRel(campagnaInfo.getPercRelax());
			}

			pricing.setTagliaAnnua(tagliaAnnua);
			pricing.setPdr(current.getMisuratore());
			DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
			Date dataInizioValiditaDate = dateFormatter.parse(dataInizioValidita);
			Date dataFineValiditaDate = dateFormatter.parse(dataFineValidita);
			pricing.setDataValiditaDa(dataInizioValiditaDate);
			pricing.setDataValiditaA(dataFineValiditaDate);
			if (dataTariffa != null) {
				Date dataTariffaDate = dateFormatter.parse(dataTariffa);
				pricing.setDataTariffa(dataTariffaDate);
			}
			
			if(current.getIva()!=null){
				pricing.setIva(Float.parseFloat(current.getIva()));
			}else{
				Float iva = configuratoreGasService.getIvaByDB(current.getCampagnaOfferta().intValue(), TipoServizio.GASID, conn, qMan);
				pricing.setIva(iva);
			}
			
			
			listaPdr.add(pricing);
		}
		return listaPdr;
	}

	/**
	 * Builds one voce offer for the whole request from the PREZZI_TLC_VOCE entry of the pricing
	 * map, taking the minutes from the first voce detail. The offer is labelled with the fixed
	 * text "cli". Its overrun rows come from the first detail's campaign, with zero prices and a
	 * plain Object in place of a meter. Any exception, such as get(0) on an empty detail list, is
	 * stored as the response error.
	 */
	private PricingVoceResponse calcolaPrezzoVoce(DatiVoce datiVoce, Connection conn, QueryManager qMan) {
		ConfiguratoreService configuratoreVoceService = new ConfiguratoreVoce(this.configurazioneDb);
		PricingVoceResponse pricingResponse = new PricingVoceResponse();
		try {
			List<Object> listaVoce = getListaCli(datiVoce, configuratoreVoceService, conn, qMan);
			// Voce pricing receives no AggiuntivoDTO.
			Map<String, Map<String, Object>> mappaPrezzi = configuratoreVoceService.pricing(listaVoce, conn, qMan, null);
			Map<String, Object> prezzVoce = mappaPrezzi.get("PREZZI_TLC_VOCE");
			PricingVoceResponse.ResponseOfferta cliResponse = new PricingVoceResponse.ResponseOfferta();
			cliResponse.setCli("cli");
			
			cliResponse.setMinutiVersoFisso(datiVoce.getDettaglioVoce().get(0).getMinutiFisso());
			cliResponse.setMinutiVersoMobile(datiVoce.getDettaglioVoce().get(0).getMinutiMobile());
			cliResponse.setCostoPacchettoMensile(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_VOCE").toString()));
			cliResponse.setCostoPacchettoMensileIva(configuratoreVoceService.formatIva(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_IVATO_VOCE").toString())));
			cliResponse.setCostoAttivazionePacchetto(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_ATT_VOCE").toString()));
			cliResponse.setDataTariffa(prezzVoce.get("DATA_TARIFFA").toString());
			cliResponse.setCostoMinutiVersoFisso(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO").toString()));
			cliResponse.setCostoMinutiVersoFissoIva(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO_IVA").toString()));
			cliResponse.setCostoMinutiVersoMobile(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE").toString()));
			cliResponse.setCostoMinutiVersoMobileIva(Float.parseFloat(prezzVoce.get("TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE_IVA").toString()));
			
			List<ResultSforamentoDTO> sforamentoObject = configuratoreVoceService.getSforamento(new Object(),new Float(0),new Float(0),TipoServizio.VOCEID,datiVoce.getDettaglioVoce().get(0).getIdCampagna().intValue(),0f,conn,qMan);
			
			// Unlike energia and gas, every overrun and missed-consumption row returned is copied
			// to the offer.
			for (Iterator sforamentoItr = sforamentoObject.iterator(); sforamentoItr.hasNext();) {
				ResultSforamentoDTO sforamentoDTO = (ResultSforamentoDTO) sforamentoItr.next();
				PricingVoceResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo responseSforamento = new PricingVoceResponse.ResponseOfferta.PrezzoSforamentoMancatoConsumo();
				responseSforamento.setCodice(sforamentoDTO.getCodice());
				responseSforamento.setPrezzoMancatoConsumo(sforamentoDTO.getPrezzoMancatoConsumo());
				responseSforamento.setPrezzoSforamento(sforamentoDTO.getPrezzoSforamento());
				responseSforamento.setRamo(sforamentoDTO.getRamo());
				cliResponse.getPrezzoSforamentoMancatoConsumo().add(responseSforamento);
			}
			pricingResponse.getResponseOfferta().add(cliResponse);
			return pricingResponse;
		} catch (Exception e) {
			pricingResponse.setError(Objects.toString(e.getLocalizedMessage(), e.toString()));
		}
		return pricingResponse;
	}

	/**
	 * Prices each mobile detail and adds up their costs. With a discount row, canoneMobileConPromo
	 * is the total minus the first product's cost times the first discount. Example: a total of
	 * 20, a cost of 10 and a discount of 0.5 give 15, with a promo of 5.0. Without a discount row
	 * the promo is 0.
	 */
	private PricingMobileResponse calcolaPrezzoMobile(DatiMobile datiMobile, Connection conn, QueryManager qMan) {

		ConfiguratoreService configuratoreMobileService = new ConfiguratoreMobile(this.configurazioneDb);
		PricingMobileResponse pricingResponse = new PricingMobileResponse();
		try {
			float costoAttivazionePacchetto = 0;
			double costoTotalePacchetto = 0;
			double costoTotalePacchettoIva = 0;
			double canoneMobileConPromo = 0;
			// Product rows for the package promo and activation campaign; the first one supplies
			// the activation cost and the promo base cost.
			List<MobileDataDto> infoMobile = configuratoreMobileService.getCpiMobileByDescrizioneProdotto(datiMobile.getPacchettoPromo(), datiMobile.getIdCampagnaAttivazione(),conn, qMan);
			// Discount rows are selected by the request's service count and by the number of
			// mobile details.
			List<ScontiMobileDto> scontiMobile = configuratoreMobileService.getCpiScontiMobile(datiMobile.getNumserv(), datiMobile.getDettaglioMobile().size(),conn, qMan);
			CampagnaDTO campagnaDTO = configuratoreMobileService.getCostoAcquistoFromCampagna(datiMobile.getIdCampagnaAttivazione(), TipoServizio.MOBILEID, conn, qMan);
			PricingMobileResponse.ResponseOfferta cliResponse;
			// One offer per mobile detail, in request order, with costs summed in double
			// precision.
			for(Iterator dettaglioMobileItr = datiMobile.getDettaglioMobile().iterator(); dettaglioMobileItr.hasNext();){
				Pricing.DatiMobile.DettaglioMobile dettaglioMobileSin = (DatiMobile.DettaglioMobile)dettaglioMobileItr.next();
				cliResponse = calcoloPrezzoMobileDettaglio(dettaglioMobileSin, infoMobile,scontiMobile, conn, qMan);
				costoTotalePacchetto += cliResponse.getCostoPacchetto();
				costoTotalePacchettoIva+=cliResponse.getCostoPacchettoIva();
				pricingResponse.getResponseOfferta().add(cliResponse);
			} 
			costoAttivazionePacchetto = infoMobile.get(0).getMobDatCostoAttivazione().floatValue();
			Double promoMobNew = 0d;
			if (scontiMobile!=null && !(scontiMobile.isEmpty())){
				canoneMobileConPromo = costoTotalePacchetto-(infoMobile.get(0).getMobDatCosto()*scontiMobile.get(0).getCsc_Sconto()); //nel dettaglio dobbiamo leggere se e' una sola sim?
				promoMobNew = infoMobile.get(0).getMobDatCosto()*scontiMobile.get(0).getCsc_Sconto();
			}
			pricingResponse.setCostoAttivazionePacchetto(costoAttivazionePacchetto);
			pricingResponse.setCostoTotalePacchetto(costoTotalePacchetto);
			pricingResponse.setCostoTotalePacchettoIva(costoTotalePacchettoIva);
			
			pricingResponse.setPromoMobile(String.valueOf(promoMobNew));
			
			
			pricingResponse.setCanoneMobileConPromo(canoneMobileConPromo);
			return pricingResponse;

			
		} catch (Exception e) {
			pricingResponse.setError(Objects.toString(e.getLocalizedMessage(), e.toString()));
		}
		return pricingResponse;
	}
	
	/**
	 * Prices one mobile detail from the first product row found for its package type and campaign.
	 * With no rows, the offer comes back with only its defaults set. Otherwise it holds the
	 * product cost and Iva cost, the SIM count, version 0, today's date as dd/MM/yyyy as the
	 * tariff date, and the product id as text.
	 */
	private PricingMobileResponse.ResponseOfferta calcoloPrezzoMobileDettaglio(DatiMobile.DettaglioMobile dettaglioReq, List<MobileDataDto> infoMobile,List<ScontiMobileDto> scontiMobile, Connection conn, QueryManager qMan) throws Exception{
		

		PricingMobileResponse.ResponseOfferta toReturn = new PricingMobileResponse.ResponseOfferta();
		ConfiguratoreService configuratoreMobileService = new ConfiguratoreMobile(this.configurazioneDb);
		
		List<MobileDataDto> infoMobileDettaglio = configuratoreMobileService.getCpiMobileByDescrizioneProdotto(dettaglioReq.getTipoPacchetto(), dettaglioReq.getIdCampagna().intValue(), conn,  qMan);
		
		if(infoMobileDettaglio!= null && !infoMobileDettaglio.isEmpty()){
			
			toReturn.setCostoPacchetto(infoMobileDettaglio.get(0).getMobDatCosto().floatValue());
			toReturn.setCostoPacchettoIva(infoMobileDettaglio.get(0).getMobDatCostoIva().floatValue());
			toReturn.setNumeroSim(dettaglioReq.getNumeroSim());
			
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			Date today = Calendar.getInstance().getTime();        
			String reportDate = df.format(today);

			
			toReturn.setVersione(0);
			toReturn.setDataTariffa(reportDate);
			
			toReturn.setTipoPacchetto(String.valueOf(infoMobileDettaglio.get(0).getMobDatIdProdotto()));
		}		
		return toReturn;	
		
	}

	/**
	 * Turns each voce detail into a VocePricingDTO holding the campaign tariff date, minutes,
	 * validity dates and Iva. When lines are given, it adds their count, operator, line and
	 * network type, and option codes. The existing-customer line cost is stored as a long, so any
	 * fraction is dropped.
	 */
	private List<Object> getListaCli(DatiVoce datiVoce, ConfiguratoreService configuratoreVoceService, Connection conn, QueryManager qMan) throws Exception {
		List<Object> listaCli = new ArrayList<Object>();
		VocePricingDTO pricing;
		LineeVocePricingDTO lineaVoceDTO;
		List<OpzioniLineeVocePricingDTO> opzioniLineaPricing;
		OpzioniLineeVocePricingDTO opzioniLineaDTO;
		List<LineeVocePricingDTO> lineeVocePricing = new ArrayList<LineeVocePricingDTO>();
		for (DatiVoce.DettaglioVoce current : datiVoce.getDettaglioVoce()) {
			pricing = new VocePricingDTO();
			String data = configuratoreVoceService.getDataFromCampagna(current.getIdCampagna().intValue(), TipoServizio.VOCEID, conn, qMan);
			pricing.setDataTariffa(data);
			pricing.setIdCampagna(current.getIdCampagna().intValue());
			pricing.setMinutiFisso(current.getMinutiFisso());
			pricing.setMinutiMobile(current.getMinutiMobile());
			String dataInizioValidita = current.getDataInizioValidita();
			String dataFineValidita = current.getDataFineValidita();
			DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
			Date dataInizioValiditaDate = dateFormatter.parse(dataInizioValidita);
			Date dataFineValiditaDate = dateFormatter.parse(dataFineValidita);
			pricing.setDataValiditaDa(dataInizioValiditaDate);
			pricing.setDataValiditaA(dataFineValiditaDate);
			if(current.getIva()!=null){
				pricing.setIva(Float.parseFloat(current.getIva()));
			}else{
				Float iva = configuratoreVoceService.getIvaByDB(current.getIdCampagna().intValue(), TipoServizio.VOCEID, conn, qMan);
				pricing.setIva(iva);
			}
			
			
			if(current.getLineaVoce()!=null){
				List<DatiVoce.DettaglioVoce.LineaVoce> lineeVoce = current.getLineaVoce();
				for(Iterator itr = lineeVoce.iterator();itr.hasNext();){
					lineaVoceDTO = new LineeVocePricingDTO();
					DatiVoce.DettaglioVoce.LineaVoce lnVoce = (DatiVoce.DettaglioVoce.LineaVoce)itr.next();
					if(lnVoce.getCostoLineaGiaCliente()!=null){
						lineaVoceDTO.setCostoLineaGiaCliente(lnVoce.getCostoLineaGiaCliente().longValue());
					}
					if(lnVoce.getNumeroAggiuntivi()!=null){
						lineaVoceDTO.setNumeroAggiuntivi(lnVoce.getNumeroAggiuntivi().intValue());
					}
					// The line count is required; a null value throws here and ends in the voce
					// error.
					lineaVoceDTO.setNumeroLinee(lnVoce.getNumeroLinee().intValue());
					lineaVoceDTO.setOperatore(lnVoce.getOperatore());
					lineaVoceDTO.setTipoLinea(lnVoce.getTipoLinea());
					lineaVoceDTO.setTipoRete(lnVoce.getTipoRete());
					if(lnVoce.getOpzioneLinea()!=null){
						opzioniLineaPricing = new ArrayList<OpzioniLineeVocePricingDTO>();
						List<DatiVoce.DettaglioVoce.LineaVoce.OpzioneLinea> opzioniLinea = lnVoce.getOpzioneLinea();
						for(Iterator itrOpz = opzioniLinea.iterator();itrOpz.hasNext();){
							opzioniLineaDTO = new OpzioniLineeVocePricingDTO();
							DatiVoce.DettaglioVoce.LineaVoce.OpzioneLinea opzLinea = (DatiVoce.DettaglioVoce.LineaVoce.OpzioneLinea)itrOpz.next();
							opzioniLineaDTO.setCodiceOpzione(opzLinea.getCodiceOpzione());
							opzioniLineaPricing.add(opzioniLineaDTO);
						}
						lineaVoceDTO.setOpzioni(opzioniLineaPricing);
					}
					lineeVocePricing.add(lineaVoceDTO);
				}
				pricing.setLineeVoce(lineeVocePricing);
			}
			listaCli.add(pricing);
		}
		return listaCli;
	}

	/**
	 * Prices each ADSL line from the configurator map, one offer per key, using the key as the
	 * line. It also adds up the monthly, Iva-inclusive and activation costs. The activation total
	 * also gets the service activation cost for the activation campaign. The monthly totals set
	 * here are later replaced by updateTotalMounthly with the sums of the offers, while the
	 * activation total is kept. Exceptions become the response error.
	 */
	private PricingAdslResponse calcolaPrezzoAdsl(DatiAdsl datiAdsl, Connection conn, QueryManager qMan) throws Exception {
		ConfiguratoreService configuratoreAdslService = new ConfiguratoreAdsl(this.configurazioneDb);
		PricingAdslResponse pricingResponse = new PricingAdslResponse();
		float totaleCosto = 0;
		float totaleCostoIvato = 0;
		float totaleCostoAttivazione = 0;
		try {
			List<Object> listaAdsl = getListaCliAdsl(datiAdsl, configuratoreAdslService, conn, qMan);
			Map<String, Map<String, Object>> mappaPrezzi = configuratoreAdslService.pricing(listaAdsl, conn, qMan, null);
			for (String cli : mappaPrezzi.keySet()) {
				Map<String, Object> prezzAdsl = mappaPrezzi.get(cli);
				PricingAdslResponse.ResponseOfferta cliResponse = new PricingAdslResponse.ResponseOfferta();
				totaleCosto = totaleCosto + Float.parseFloat(prezzAdsl.get("PREZZO_PACCHETTO_MENSILE").toString());
				totaleCostoIvato = totaleCostoIvato + Float.parseFloat(prezzAdsl.get("PREZZO_PACCHETTO_MENSILE_IVATO").toString());
				totaleCostoAttivazione = totaleCostoAttivazione + Float.parseFloat(prezzAdsl.get("PREZZO_PACCHETTO_ATTIVAZIONE").toString());
				cliResponse.setCli(cli);
				cliResponse.setCostoPacchettoMensile(Float.parseFloat(prezzAdsl.get("PREZZO_PACCHETTO_MENSILE").toString()));
				cliResponse.setCostoPacchettoMensileIva(configuratoreAdslService.formatIva(Float.parseFloat(prezzAdsl.get("PREZZO_PACCHETTO_MENSILE_IVATO").toString())));
				cliResponse.setCostoAttivazionePacchetto(Float.parseFloat(prezzAdsl.get("PREZZO_PACCHETTO_ATTIVAZIONE").toString()));
				cliResponse.setDataTariffa(prezzAdsl.get("DATA_TARIFFA").toString());
				pricingResponse.getResponseOfferta().add(cliResponse);
			}
			Float costoAttivazioneServizio=getCostoAttivazioneServizio("Adsl",datiAdsl.getIdCampagnaAttivazione(),conn,qMan);
			pricingResponse.setCostoTotalePacchettoMensile(totaleCosto);
			// The Iva total is formatted once on the sum, whereas updateTotalMounthly later sums
			// the already formatted per-line values.
			pricingResponse.setCostoTotalePacchettoMensileIva(configuratoreAdslService.formatIva(totaleCostoIvato).floatValue());
			pricingResponse.setCostoAttivazionePacchetto(totaleCostoAttivazione+costoAttivazioneServizio);
			return pricingResponse;
		} catch (Exception e) {
			pricingResponse.setError(Objects.toString(e.getLocalizedMessage(), e.toString()));
		}
		return pricingResponse;
	}

	/**
	 * Builds one AdslPricingDTO per ADSL detail, holding the campaign, ADSL type, option codes,
	 * Iva (from the request or the database), the dd/MM/yyyy validity dates and the campaign
	 * tariff date.
	 */
	private List<Object> getListaCliAdsl(DatiAdsl datiAdsl, ConfiguratoreService configuratoreAdslService, Connection conn, QueryManager qMan) throws Exception {
		List<Object> listaCliAdsl = new ArrayList<Object>();
		AdslPricingDTO adslPricingDTO;
		for (DatiAdsl.DettaglioAdsl current : datiAdsl.getDettaglioAdsl()){
			adslPricingDTO = new AdslPricingDTO();
			DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
			adslPricingDTO.setIdCampagna(current.getIdCampagna().intValue());
			adslPricingDTO.setTipoAdsl(current.getTipoAdsl());
			if(current.getOpzioniLinea()!=null){
				List<OpzioniLineeAdslPricingDTO> opzioniLineeAdslPricing = new ArrayList<OpzioniLineeAdslPricingDTO>();
				OpzioniLineeAdslPricingDTO opzioneLineeAdslPricing;
				for(DatiAdsl.DettaglioAdsl.OpzioniLinea opzioniLinea : current.getOpzioniLinea()){
					opzioneLineeAdslPricing = new OpzioniLineeAdslPricingDTO();
					opzioneLineeAdslPricing.setCodiceOpzione(opzioniLinea.getCodiceOpzione());
					opzioniLineeAdslPricing.add(opzioneLineeAdslPricing);
				}
				adslPricingDTO.setOpzioniAdsl(opzioniLineeAdslPricing);
			}
			
			if(current.getIva()!=null){
				adslPricingDTO.setIva(Float.parseFloat(current.getIva()));
			}else{
				Float iva = configuratoreAdslService.getIvaByDB(current.getIdCampagna().intValue(), TipoServizio.ADSLID, conn, qMan);
				adslPricingDTO.setIva(iva);
			}
			
			
			Date dataInizioValiditaDate = dateFormatter.parse(current.getDataInizioValidita());
			Date dataFineValiditaDate = dateFormatter.parse(current.getDataFineValidita());
			adslPricingDTO.setDataValiditaDa(dataInizioValiditaDate);
			adslPricingDTO.setDataValiditaA(dataFineValiditaDate);
			String data = configuratoreAdslService.getDataFromCampagna(current.getIdCampagna().intValue(), TipoServizio.ADSLID, conn, qMan);
			adslPricingDTO.setDataTariffa(data);
			listaCliAdsl.add(adslPricingDTO);
		}
		return listaCliAdsl;
	}

	/**
	 * Adds up the monthly cost of every offer in one service response, with and without Iva, and
	 * raises costoMensileMassimo whenever an offer costs more than any seen before in this call.
	 * The running sums go back to zero after each response, so each service total covers only its
	 * own offers. costoMensileMassimo is reset only when a call starts, so it holds the highest cost
	 * across every service handled so far. Example: energia offers of 40 and 60, handled after a gas
	 * offer of 70, give an energia total of 100 and leave the maximum at 70. Any other type
	 * returns null.
	 */
	private Object updateTotalMounthly(Object response) {
		if (response instanceof PricingEnergiaResponse){
			PricingEnergiaResponse per = (PricingEnergiaResponse) response;
			List<PricingEnergiaResponse.ResponseOfferta> resps = per.getResponseOfferta();
			Iterator<PricingEnergiaResponse.ResponseOfferta> itrEnergiaResponse = resps.iterator();
			while (itrEnergiaResponse.hasNext()) {
				PricingEnergiaResponse.ResponseOfferta resp = itrEnergiaResponse.next();
				if(resp.getCostoPacchettoMensile()>costoMensileMassimo){
					costoMensileMassimo = resp.getCostoPacchettoMensile();
				}
				sommaTotaleMesi += resp.getCostoPacchettoMensile();
				sommaTotaleMesiIva += resp.getCostoPacchettoMensileIva();
			}
			per.setCostoTotalePacchettoMensile(sommaTotaleMesi);
			per.setCostoTotalePacchettoMensileIva(sommaTotaleMesiIva);
			sommaTotaleMesi = 0f;
			sommaTotaleMesiIva = 0f;
			return per;
		} else if (response instanceof PricingGasResponse){
			PricingGasResponse pgr = (PricingGasResponse) response;
			List<PricingGasResponse.ResponseOfferta> resps = pgr.getResponseOfferta();
			Iterator<PricingGasResponse.ResponseOfferta> itrGasResponse = resps.iterator();
			while (itrGasResponse.hasNext()) {
				PricingGasResponse.ResponseOfferta resp = itrGasResponse.next();
				if(resp.getCostoPacchettoMensile()>costoMensileMassimo){
					costoMensileMassimo = resp.getCostoPacchettoMensile();
				}
				sommaTotaleMesi+=resp.getCostoPacchettoMensile();
				sommaTotaleMesiIva+=resp.getCostoPacchettoMensileIva();
			}
			pgr.setCostoTotalePacchettoMensile(sommaTotaleMesi);
			pgr.setCostoTotalePacchettoMensileIva(sommaTotaleMesiIva);
			sommaTotaleMesi = 0f;
			sommaTotaleMesiIva = 0f;
			return pgr;
		} else if(response instanceof PricingVoceResponse){
			PricingVoceResponse pvr = (PricingVoceResponse) response;
			List<PricingVoceResponse.ResponseOfferta> resps = pvr.getResponseOfferta();
			Iterator<PricingVoceResponse.ResponseOfferta> itrVoceIterator = resps.iterator();
			while (itrVoceIterator.hasNext()) {
				PricingVoceResponse.ResponseOfferta resp = itrVoceIterator.next();
				if(resp.getCostoPacchettoMensile()>costoMensileMassimo){
					costoMensileMassimo = resp.getCostoPacchettoMensile();
				}
				sommaTotaleMesi+=resp.getCostoPacchettoMensile();
				sommaTotaleMesiIva+=resp.getCostoPacchettoMensileIva();
			}
			pvr.setCostoTotalePacchettoMensile(sommaTotaleMesi);
			pvr.setCostoTotalePacchettoMensileIva(sommaTotaleMesiIva);
			sommaTotaleMesi = 0f;
			sommaTotaleMesiIva = 0f;
			return pvr;
		} else if(response instanceof PricingAdslResponse){
			PricingAdslResponse par = (PricingAdslResponse) response;
			List<PricingAdslResponse.ResponseOfferta> resps = par.getResponseOfferta();
			Iterator<PricingAdslResponse.ResponseOfferta> itrAdslIterator = resps.iterator();
			while (itrAdslIterator.hasNext()) {
				PricingAdslResponse.ResponseOfferta resp = itrAdslIterator.next();
				if(resp.getCostoPacchettoMensile()>costoMensileMassimo){
					costoMensileMassimo = resp.getCostoPacchettoMensile();
				}
				sommaTotaleMesi+=resp.getCostoPacchettoMensile();
				sommaTotaleMesiIva+=resp.getCostoPacchettoMensileIva();
			}
			par.setCostoTotalePacchettoMensile(sommaTotaleMesi);
			par.setCostoTotalePacchettoMensileIva(sommaTotaleMesiIva);
			sommaTotaleMesi = 0f;
			sommaTotaleMesiIva = 0f;
			return par;
		} else if(response instanceof PricingMobileResponse){
			PricingMobileResponse pmr = (PricingMobileResponse) response;
			List<PricingMobileResponse.ResponseOfferta> resps = pmr.getResponseOfferta();
			Iterator<PricingMobileResponse.ResponseOfferta> itrMobileIterator = resps.iterator();
			while (itrMobileIterator.hasNext()) {
				PricingMobileResponse.ResponseOfferta resp = itrMobileIterator.next();
				if(resp.getCostoPacchetto()>costoMensileMassimo){
					costoMensileMassimo = resp.getCostoPacchetto();
				}
				sommaTotaleMesi+=resp.getCostoPacchetto();
				sommaTotaleMesiIva+=resp.getCostoPacchettoIva();
			}
			pmr.setCostoTotalePacchetto(sommaTotaleMesi.floatValue());
			pmr.setCostoTotalePacchettoIva(sommaTotaleMesiIva.floatValue());
			sommaTotaleMesi = 0f;
			sommaTotaleMesiIva = 0f;
			return pmr;
		}
		return null;
	}

	/**
	 * Pairs request details and offers by position: the i-th detail's tariff type, with the i-th
	 * offer's power and the signing date, selects SDC rows that are appended to that offer. This
	 * relies on the offers being in request order, and a request with more details than offers
	 * throws IndexOutOfBoundsException.
	 */
	private PricingEnergiaResponse getSDCEnergia(PricingEnergiaResponse responseEnergia, String dataStipula,
			List<DatiEnergia.DettaglioEnergia> dettagliRequest, Connection conn, QueryManager qMan) throws Exception {
		ConfiguratoreService configuratoreEnergiaService = new ConfiguratoreEnergia(configurazioneDb);
        int i = 0;
		for (DatiEnergia.DettaglioEnergia dettaglioRequest : dettagliRequest) {			
			PricingEnergiaResponse.ResponseOfferta responseOfferta = responseEnergia.getResponseOfferta().get(i);
			String tipoTariffa = dettaglioRequest.getTipoTariffa();
			float potenzaCalculated = responseOfferta.getPotenza();
			List<PricingEnergiaResponse.ResponseOfferta.Sdc> sdcs = configuratoreEnergiaService.getSDCFromDbEnergia(dataStipula, tipoTariffa, potenzaCalculated, conn, qMan);
			 for(PricingEnergiaResponse.ResponseOfferta.Sdc sdc : sdcs){
	                  responseOfferta.getSdc().add(sdc);
	              }			
			i++;
		}
		return responseEnergia;
	}
	
	/**
	 * Uses the same positional pairing for gas.
	 */
	private PricingGasResponse getSDCGas(PricingGasResponse responseGas, List<DatiGas.DettaglioGas> dettagliGas , Connection conn, QueryManager qMan) throws Exception {
		ConfiguratoreService configuratoreGasService = new ConfiguratoreGas(configurazioneDb);
		int i = 0;
		for (DatiGas.DettaglioGas dettaglioRequest : dettagliGas) {
			PricingGasResponse.ResponseOfferta responseOfferta = responseGas.getResponseOfferta().get(i);			
			String comune = dettaglioRequest.getComuneFornitura();
			List<PricingGasResponse.ResponseOfferta.Sdc> sdcs = configuratoreGasService.getSDCFromDbGas(comune, conn, qMan);
			 for(PricingGasResponse.ResponseOfferta.Sdc sdc : sdcs){
	                  responseOfferta.getSdc().add(sdc);
	              }			
			 	i++;			
		}		
		return responseGas;
	}


	/**
	 * Builds the date for one month of a validity period: the start day and start year with the
	 * given month, or, when that falls before the start, the end year instead. Example: a period
	 * starting on day 15 of month 06 in year Y and ending in Y+1 maps month 03 to 15/03/Y, which
	 * is earlier, so it becomes 15/03/(Y+1). The years are read from position 6 onward of each
	 * date string, and a day past the month's end rolls over because SimpleDateFormat is lenient
	 * by default.
	 */
	private Date getData(String meseRiferimento, String dataInizioValidita, String dataFineValidita) throws ParseException {
		DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
		String competenza = "";
		Date inizioIngresso = dateFormatter.parse(dataInizioValidita);
		Date fineIngresso = dateFormatter.parse(dataFineValidita);
		int ggInizio = Integer.parseInt(dataInizioValidita.substring(0, 2));
		int aaInizio = Integer.parseInt(dataInizioValidita.substring(6, dataInizioValidita.length()));
		int aaFine = Integer.parseInt(dataFineValidita.substring(6, dataInizioValidita.length()));
		competenza = ggInizio + "/" + meseRiferimento + "/" + aaInizio;
		Date dataCompetenza = dateFormatter.parse(competenza);
		// se la data di competenza calcolata ora è minore di quella
		// d'inizio, significa che
		// tengo quella di fine
		if (dataCompetenza.compareTo(inizioIngresso) < 0) {
			competenza = ggInizio + "/" + meseRiferimento + "/" + aaFine;
			dataCompetenza = dateFormatter.parse(competenza);
		}
		dataCompetenza = dateFormatter.parse(competenza);
		return dataCompetenza;
	}

	/**
	 * Estimates a yearly size from the monthly consumptions: the mean is divided by 5 and rounded,
	 * with a floor of 1, then multiplied back by 5 and by the number of months. Example: 120, 130
	 * and 110 give 360 / 3 / 5 = 24 and then 5 * 24 * 3 = 360, while 2, 2 and 2 give 0.4, raised
	 * to 1, so 15. An empty list gives 0.
	 */
	private Float getTagliaAnnuaEnergia(List<DatiEnergia.DettaglioEnergia.Consumi.Competenza> componenti, ConfiguratoreEnergia configuratoreEnergia, Float modStimaEnergia) {
		Iterator<DatiEnergia.DettaglioEnergia.Consumi.Competenza> itr = componenti.iterator();
		Float sommaConsumoTotale = 0f;
		while (itr.hasNext()) {
			DatiEnergia.DettaglioEnergia.Consumi.Competenza comp = itr.next();
			sommaConsumoTotale += Float.parseFloat(comp.getConsumo());
		}
	
		Float sommaMensile = ((sommaConsumoTotale/componenti.size())/5f);
		
		
		Integer sommaMensileInt=Math.round(sommaMensile);
		if(sommaMensileInt==0){
			sommaMensileInt=1;
		}
		Integer consumoAnnuoTotale = 5 * sommaMensileInt * componenti.size();
		return consumoAnnuoTotale.floatValue();
	}
	
	/**
	 * The gas yearly size is the plain sum of the consumptions, so an empty list gives 0; a
	 * non-numeric value throws NumberFormatException.
	 */
	private Float getTagliaAnnuaGas(List<DatiGas.DettaglioGas.Consumi.Competenza> componenti, ConfiguratoreGas configuratoreGas, Float modStimaGas) {
		Iterator<DatiGas.DettaglioGas.Consumi.Competenza> itr = componenti.iterator();
		Float sommaConsumoTotale = 0f;
		while (itr.hasNext()) {
			DatiGas.DettaglioGas.Consumi.Competenza comp = itr.next();
			sommaConsumoTotale += Float.parseFloat(comp.getConsumo());
		}
		
		return sommaConsumoTotale;
	}

	/**
	 * Returns null; calculatePackagePrice asks the gas configurator for the region.
	 */
	public String getRegioneFromComune(String comune, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns null and is not called by this class.
	 */
	@Override
	public List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario, String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns null and is not called by this class.
	 */
	@Override
	public XtDTO calcolaXdiffT(Object pricing) {
		return null;
	}

	/**
	 * Returns null; the pricing maps come from the per-service configurators.
	 */
	public Map<String, Map<String, Object>> pricing(List<Object> punti, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) throws Exception {
		return null;
	}

	/**
	 * Returns null; getListaPod asks the energia configurator for campaign data.
	 */
	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto, Float tagliaAnnua, Float potenzaContatore,  Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns null; getListaPdr asks the gas configurator for campaign data.
	 */
	public CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua, String comune, String tipoImposta,  Connection conn, QueryManager qMan) throws Exception {
		return null;
	}
	
	
	/**
	 * Used when two offers share a monthly cost: every energia, gas, ADSL and voce offer gets cost
	 * / costoPacchetto * 100, without rounding and without the maximum or sommaPercentuali.
	 * Example: three offers of 10 with a total of 30 each get 33.333..., which
	 * approssimaPercentuali and normalizzaPercentuali then turn into values adding to 100. With a
	 * total of 0, the float division gives NaN or infinity instead of throwing.
	 */
	private ResponsePrincing calcolaPercentualiPerPrezziUguali(ResponsePrincing rp) {
		
		PricingEnergiaResponse per = rp.getPricingEnergiaResponse();
		PricingGasResponse pgr = rp.getPricingGasResponse();
		PricingVoceResponse pvr = rp.getPricingVoceResponse();
		PricingAdslResponse par = rp.getPricingAdslResponse();

		float costoEnergia = 0f;
		float costoGas = 0f;
		float costoAdsl = 0f;
		float costoVoce = 0f;
		float costoTotale = 0f;
		
		float percentualeEnergia = 0f;
		float percentualeGas = 0f;
		float percentualeAdsl = 0f;
		float percentualeVoce = 0f;
		
		costoTotale = rp.getCostoPacchetto();
		
		if (pgr != null) {
			List<PricingGasResponse.ResponseOfferta> rosGas = pgr.getResponseOfferta();
			Iterator<PricingGasResponse.ResponseOfferta> itrRosGas = rosGas.iterator();
			while (itrRosGas.hasNext()) {
				PricingGasResponse.ResponseOfferta roGasIt = itrRosGas.next();
				costoGas = roGasIt.getCostoPacchettoMensile();
				percentualeGas = (costoGas/costoTotale)*100;
				roGasIt.setPercentuale(percentualeGas);
			}
			rp.setPricingGasResponse(pgr);
		}

		if (per != null) {
			List<PricingEnergiaResponse.ResponseOfferta> rosEnergia = per.getResponseOfferta();
			Iterator<PricingEnergiaResponse.ResponseOfferta> itrRosEnergia = rosEnergia.iterator();
			while (itrRosEnergia.hasNext()) {
				PricingEnergiaResponse.ResponseOfferta roEnergiaIt = itrRosEnergia.next();
				costoEnergia = roEnergiaIt.getCostoPacchettoMensile();
				percentualeEnergia = (costoEnergia/costoTotale)*100;
				roEnergiaIt.setPercentuale(percentualeEnergia);
			}
			rp.setPricingEnergiaResponse(per);
		}

		if (par != null) {
			List<PricingAdslResponse.ResponseOfferta> rosAdsl = par.getResponseOfferta();
			Iterator<PricingAdslResponse.ResponseOfferta> itrRosAdsl = rosAdsl.iterator();
			while (itrRosAdsl.hasNext()) {
				PricingAdslResponse.ResponseOfferta roAdslIt = itrRosAdsl.next();
				costoAdsl = roAdslIt.getCostoPacchettoMensile();
				percentualeAdsl = (costoAdsl/costoTotale)*100;
				roAdslIt.setPercentuale(percentualeAdsl);
			}
			rp.setPricingAdslResponse(par);
		}

		if (pvr != null) {
			List<PricingVoceResponse.ResponseOfferta> rosVoce = pvr.getResponseOfferta();
			Iterator<PricingVoceResponse.ResponseOfferta> itrRosVoce = rosVoce.iterator();
			while (itrRosVoce.hasNext()) {
				PricingVoceResponse.ResponseOfferta roVoceIt = itrRosVoce.next();
				costoVoce = roVoceIt.getCostoPacchettoMensile();
				percentualeVoce = (costoVoce/costoTotale)*100;
				roVoceIt.setPercentuale(percentualeVoce);
			}
			rp.setPricingVoceResponse(pvr);
		
		}
		return rp;
	}
	
	
	

	/**
	 * Returns null; calcolaPrezzoMobile gets discount rows from the mobile configurator.
	 */
	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi, int numeroSim, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns null; the mobile product lookups in this class go to the mobile configurator.
	 */
	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(String nomeProdotto, int idCampagna, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns null and is not called by this class.
	 */
	public List<MobilePromoDTO> getCpiMobileByDescrizioneProdotto(Integer idCampagna, boolean flagEnergia, boolean flagGas, boolean flagAdsl, boolean flagVoce,Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns null; the ADSL and voce promo lookups in calculatePackagePrice go to the mobile
	 * configurator.
	 */
	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(Integer idCampagna, boolean flagEnergia, boolean flagGas, boolean flagAdsl, boolean flagVoce,Connection conn, QueryManager qMan) throws Exception{
		return null;
	}
	
}
