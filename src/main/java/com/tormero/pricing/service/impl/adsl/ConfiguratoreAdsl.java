/*
 * Prices ADSL service points. pricing casts each list entry to AdslPricingDTO and calls getPrezzo,
 * which reads the bundle row through getPacchettoPrices and one row per option through
 * getPrezzoOpzione, summing net, VAT-inclusive and activation costs into a PrezzoADSLDTO; pricing
 * then stores the totals under keys cli1, cli2 and so on. Both private lookups overwrite the
 * shared qMan field with a fresh QueryManager built from the inherited driver and url, yet run on
 * the caller's connection. Seven overrides return null, while
 * getCpiMobilePromoByDescrizioneProdotto queries the promo table and picks its boolean literals
 * from the inherited type.
 */
package com.tormero.pricing.service.impl.adsl;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.dto.AdslPricingDTO;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.CostiOpzioneDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.OpzioniLineeAdslPricingDTO;
import com.tormero.pricing.dto.PrezzoADSLDTO;
import com.tormero.pricing.dto.ScontiMobileDto;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.pricing.DB_TYPE;
import com.tormero.pricing.service.AbstractConfiguratoreService;
import com.tormero.pricing.service.ConfiguratoreService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfiguratoreAdsl extends AbstractConfiguratoreService {
	/**
	 * Overwritten on each bundle or option lookup; methods that take a qMan parameter use that
	 * instead, because the parameter shadows this field.
	 */
	private QueryManager qMan = null;

	/**
	 * Passes params to the superclass unchanged; the driver, url and type used below are
	 * inherited, not declared here.
	 */
	public ConfiguratoreAdsl(Map<String, Object> params) {
		super(params);
	}

	/**
	 * Each element of listaServizi must be an AdslPricingDTO or the cast throws
	 * ClassCastException, and aggDto is never read. Keys follow list order, so the second point
	 * lands under cli2; an empty list returns an empty map.
	 */
	@Override
	public Map<String, Map<String, Object>> pricing(List<Object> listaServizi, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) throws Exception {
		Map<String, Map<String, Object>> mappaPrezzi = new HashMap<String, Map<String, Object>>();
		
		int numeroUtenza = 1; // numero delle utenze
		for (Object puntoAdsl : listaServizi) {
			AdslPricingDTO adslPricing = (AdslPricingDTO) puntoAdsl;
			
			PrezzoADSLDTO prezzoAdsl = new PrezzoADSLDTO();

			// getPrezzo throws when the bundle or any option row is missing, so one bad point
			// stops pricing for the whole list.
			prezzoAdsl = getPrezzo(adslPricing, conn, qMan);									
				
			double costoIvato = 0d;
			Map<String, Object> prezzAdsl = new HashMap<String, Object>();
			prezzAdsl.put(ConfiguratoreService.PREZZO_PACCHETTO_MENSILE, prezzoAdsl.getTotaleCosto());			
			// Only the VAT-inclusive total passes through the inherited arrotonda with argument 1;
			// the net and activation totals go in as summed.
			costoIvato =  super.arrotonda(prezzoAdsl.getTotaleCostoIvato(),1);
			prezzAdsl.put(ConfiguratoreService.PREZZO_PACCHETTO_MENSILE_IVATO, costoIvato);			
			prezzAdsl.put(ConfiguratoreService.PREZZO_PACCHETTO_ATTIVAZIONE, prezzoAdsl.getTotaleAttivazione());
			prezzAdsl.put(ConfiguratoreService.DATA_TARIFFA, adslPricing.getDataTariffa());
			mappaPrezzi.put("cli" + numeroUtenza, prezzAdsl);
			numeroUtenza++;
		}

		return mappaPrezzi;
	}

	/**
	 * Each total is the bundle column plus the matching column of every option: a bundle at 20
	 * with options at 5 and 3 gives totaleCosto 28, and the VAT and activation totals add up the
	 * same way.
	 */
	private PrezzoADSLDTO getPrezzo(AdslPricingDTO adslPricing, Connection conn, QueryManager qMan) throws Exception {
		
		
		
		PrezzoADSLDTO paDTO = new PrezzoADSLDTO();
		List<CostiOpzioneDTO> costiOpzioneDTOs = new ArrayList<CostiOpzioneDTO>();
		double totaleCosto = 0;
		double totaleCostoIvato = 0;
		double totaleCostoAtt = 0;

		try {
			// tipobundle = 3 -> adsl
			Map<String, Object> resultMap = getPacchettoPrices(3, adslPricing.getTipoAdsl(), adslPricing.getDataInzioValidita(), adslPricing.getIdCampagna(), conn);
			
			// Columns are read as Objects and parsed through toString, so a null value throws
			// NullPointerException and non-numeric text throws NumberFormatException.
			paDTO.setPrezzoPacchetto(Double.parseDouble(resultMap.get("cbu_costo").toString()));
			paDTO.setPrezzoPacchettoIvato(Double.parseDouble(resultMap.get("cbu_costoIva").toString()));
			paDTO.setPrezzoPacchettoAtt(Double.parseDouble(resultMap.get("cbu_costoAttivazione").toString()));			
			totaleCosto += paDTO.getPrezzoPacchetto();
			totaleCostoIvato += paDTO.getPrezzoPacchettoIvato();
			totaleCostoAtt += paDTO.getPrezzoPacchettoAtt();

			// getOpzioniAdsl must not be null; an empty list skips the loop, leaving the totals
			// equal to the bundle prices and the option list empty.
			if (adslPricing.getOpzioniAdsl().size() > 0 ) {
				for (OpzioniLineeAdslPricingDTO opzioneDTO : adslPricing.getOpzioniAdsl()) {
					CostiOpzioneDTO costoOpzione = new CostiOpzioneDTO();
					// The service id for Adsl is fetched again for every option, through the qMan
					// handed to pricing rather than the field.
					Integer idTipoServizio = getIdTipoServizio("Adsl", conn, qMan);
					resultMap = this.getPrezzoOpzione(idTipoServizio, opzioneDTO.getCodiceOpzione(), adslPricing.getDataInzioValidita(), adslPricing.getIdCampagna(), conn);
					costoOpzione.setCostoOpzione(Double.parseDouble(resultMap.get("cop_costo").toString()));
					costoOpzione.setCostoOpzioneIvato(Double.parseDouble(resultMap.get("cop_costoIva").toString()));
					costoOpzione.setCostoOpzioneAtt(Double.parseDouble(resultMap.get("cop_costoAttivazione").toString()));
					totaleCosto += costoOpzione.getCostoOpzione();
					totaleCostoIvato += costoOpzione.getCostoOpzioneIvato();
					totaleCostoAtt += costoOpzione.getCostoOpzioneAtt();
					costiOpzioneDTOs.add(costoOpzione);
				}
			}
	
			paDTO.setCostiOpzioni(costiOpzioneDTOs);
			paDTO.setTotaleCosto(totaleCosto);
			paDTO.setTotaleCostoIvato(totaleCostoIvato);
			paDTO.setTotaleAttivazione(totaleCostoAtt);
			
		} catch (Exception e) {
			// Only the message survives this rewrap, so callers receive a plain Exception without
			// the original type or stack trace.
			throw new Exception(e.getMessage());
		}
		return paDTO;
	}
	
	/**
	 * Returns the first cPI_Bundles row for the bundle type, code and campaign, or throws, so it
	 * never returns null; with several matches the database's row order decides.
	 */
	private Map<String, Object> getPacchettoPrices(int tipobundle, String adslType, Date dataInDate, int idCampagna, Connection conn) throws Exception {
		Map<String, Object> row = null;

		try {
			// A fresh QueryManager replaces the field on every call, while the query itself runs
			// on the conn passed in.
			qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			
			strBuilder.append("select cbu_costo,cbu_costoIva,cbu_costoAttivazione ");
			strBuilder.append("from cPI_Bundles ");
			strBuilder.append("where cbu_tipoBundle=");
			strBuilder.append(tipobundle);
			// String.valueOf turns a null adslType into the text null, so the query then looks for
			// the code 'null'; the int idCampagna goes in unquoted.
			strBuilder.append(" and cbu_codice='");
			// apici raddoppiati per l'escape nel letterale SQL
			strBuilder.append(String.valueOf(adslType).replace("'", "''") + "'");
			strBuilder.append(" and cbu_idCampagna=" + idCampagna);

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				row = new HashMap<>();
				row = rows.get(0);
			}else
				throw new Exception("Errore nel recupero del bundle: controllare inserimento tipoAdsl o idCampagna");
				
		} catch (Exception e) {
			e.printStackTrace();
			// The wrapper's message is the cause's toString, so the no-row error reaches getPrezzo
			// as java.lang.Exception: Errore nel recupero del bundle..., and getPrezzo keeps that
			// text.
			throw new Exception(e);
		}

		return row;
	}


	/**
	 * Mirrors getPacchettoPrices against cPI_Opzioni, matching service id, option code and
	 * campaign, and throws instead of returning null when nothing matches.
	 */
	private Map<String, Object> getPrezzoOpzione(int opzioneType, String codice, Date dataInDate, int idCampagna, Connection conn) throws Exception {
		Map<String, Object> row = null;

		try {
			qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			
			strBuilder.append("select cop_costo,cop_costoIva,cop_costoAttivazione ");
			strBuilder.append("from cPI_Opzioni ");
			strBuilder.append("where cop_tipoServizio=");
			strBuilder.append(opzioneType);
			strBuilder.append(" and cop_codice='");
			// apici raddoppiati per l'escape nel letterale SQL
			strBuilder.append(String.valueOf(codice).replace("'", "''") + "'");
			strBuilder.append(" and cop_idCampagna=" + idCampagna);

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				row = new HashMap<>();
				row = rows.get(0);
			}else
				throw new Exception("Errore nel recupero delle opzioni: controllare inserimento tipoAdsl o il codice opzione o idcampagna");
				
		} catch (Exception e) {
			e.printStackTrace();
			// As in getPacchettoPrices, the stack trace is printed before rewrapping, so the
			// missing-option message ends up nested in the wrapper's text.
			throw new Exception(e);
		}

		return row;
	}

	/**
	 * Returns null, as do the six overrides that follow; callers must expect null for grids,
	 * XtDTO, regions, EE and gas campaigns and mobile data.
	 */
	@Override
	public List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario, String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	@Override
	public XtDTO calcolaXdiffT(Object pricing) {
		return null;
	}

	@Override
	public String getRegioneFromComune(String comune, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	@Override
	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto, Float tagliaAnnua, Float potenzaContatore, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	@Override
	public CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua, String comune, String tipoImposta, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	@Override
	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(String descrizioneProdotto, int idCampagna, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	@Override
	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi, int numeroSim, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Uses the qMan parameter, not the field, and returns an empty list rather than null when no
	 * promo matches.
	 */
	@Override
	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(Integer idCampagna, boolean flagEnergia, boolean flagGas, boolean flagAdsl,
			boolean flagVoce, Connection conn, QueryManager qMan) throws Exception {
		List<MobilePromoDTO> mobProToReturn = new ArrayList<MobilePromoDTO>();
		
		try {
			StringBuilder strBuilder = new StringBuilder();
			 
			strBuilder.append("select ");
			strBuilder.append(" cmp_id,cmp_idCampagna,cmp_costoAttivazione,cmp_costoMese,cmp_costoMeseIva, ");
			strBuilder.append(" cmp_dataInzioValid,cmp_dataFineValid,ccs_codiceCombEnergia,ccs_codiceCombGas,ccs_codiceCombAdsl,ccs_codiceCombVoce ");
			strBuilder.append(" from cPI_MobilePromo join Cpi_CombinazioneServizi on cpi_idcodcombpac = ccs_idcombinazione ");
			strBuilder.append("where cmp_idCampagna = ");
			// The campaign id goes in quoted, e.g. cmp_idCampagna = '12', unlike the unquoted id
			// in the bundle and option queries.
			strBuilder.append("'"+idCampagna+"'");
			// SQLite salva i booleani come 1/0, SQL Server come 'true'/'false'
			if (type.equals(DB_TYPE.SQLLITE)) {
				strBuilder.append(" and ccs_codiceCombEnergia = ");
				strBuilder.append(flagEnergia ? "1" : "0");
				strBuilder.append(" and ccs_codiceCombGas = ");
				strBuilder.append(flagGas ? "1" : "0");
				strBuilder.append(" and ccs_codiceCombAdsl = ");
				strBuilder.append(flagAdsl ? "1" : "0");
				strBuilder.append(" and ccs_codiceCombVoce = ");
				strBuilder.append(flagVoce ? "1" : "0");
			} else {
				strBuilder.append(" and ccs_codiceCombEnergia = ");
				strBuilder.append("'"+flagEnergia+"'");
				strBuilder.append(" and ccs_codiceCombGas = ");
				strBuilder.append("'"+flagGas+"'");
				strBuilder.append(" and ccs_codiceCombAdsl = ");
				strBuilder.append("'"+flagAdsl+"'");
				strBuilder.append(" and ccs_codiceCombVoce = ");
				strBuilder.append("'"+flagVoce+"'");
			}

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				for (Map<String, Object> rowSin : rows) {
					MobilePromoDTO mobile = new MobilePromoDTO();
					// Each cmp_ column is cast to String, so a driver that returns numbers throws
					// ClassCastException. cmp_idCampagna is parsed as a double and truncated, so
					// "12.0" becomes 12.
					mobile.setId(Integer.parseInt((String) rowSin.get("cmp_id")));
					mobile.setIdCampagna((int) Double.parseDouble((String) rowSin.get("cmp_idCampagna")));
					mobile.setCostoAttivazione(Double.valueOf((String) rowSin.get("cmp_costoAttivazione")));
					mobile.setCostoMese(Double.valueOf((String) rowSin.get("cmp_costoMese")));
					mobile.setCostoMeseIva(Double.valueOf((String) rowSin.get("cmp_costoMeseIva")));
					mobile.setDataInzioValid((String) rowSin.get("cmp_dataInzioValid"));
					mobile.setDataFineValid((String) rowSin.get("cmp_dataFineValid"));
					// A flag becomes true only when the value equals the String 1; an Integer 1 or
					// the text true yields false, and null leaves the DTO's default untouched.
					if (rowSin.get("ccs_codiceCombEnergia") != null) {
						if (rowSin.get("ccs_codiceCombEnergia").equals("1")) {
							mobile.setCodiceCombEnergia(true);
						} else {
							mobile.setCodiceCombEnergia(false);
						}
					}
					if (rowSin.get("ccs_codiceCombGas") != null) {
						if (rowSin.get("ccs_codiceCombGas").equals("1")) {
							mobile.setCodiceCombGas(true);
						} else {
							mobile.setCodiceCombGas(false);
						}
					}
					if (rowSin.get("ccs_codiceCombAdsl") != null) {
						if (rowSin.get("ccs_codiceCombAdsl").equals("1")) {
							mobile.setCodiceCombAdsl(true);
						} else {
							mobile.setCodiceCombAdsl(false);
						}
					}
					if (rowSin.get("ccs_codiceCombVoce") != null) {
						if (rowSin.get("ccs_codiceCombVoce").equals("1")) {
							mobile.setCodiceCombVoce(true);
						} else {
							mobile.setCodiceCombVoce(false);
						}
					}
					mobProToReturn.add(mobile);
				}
				return mobProToReturn;
			}
			else 
				return mobProToReturn; 
		} catch (Exception e) {
			// Any failure, including a ClassCastException from the casts above, is printed and
			// rewrapped with the cause kept.
			e.printStackTrace();
			throw new Exception(e);
		}
	}
}
