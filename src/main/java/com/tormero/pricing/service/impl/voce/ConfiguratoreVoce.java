/*
 * Prices a voice telephony offer from a single VocePricingDTO. pricing walks its voice lines and
 * calls getPrezzoLinee for each, which in turn uses the query helpers to read bundle, line-type,
 * network, extra-number and option costs per campaign from cPI_ tables through QueryManager with
 * SQL built by concatenation. The results are summed into net, ivato (IVA-inclusive) and
 * activation totals, returned in one map under PREZZI_TLC_VOCE. getSforamento reads
 * cPI_AnagraficaListini and merges its rows pairwise into two per-branch overage and
 * missed-consumption entries. The remaining inherited lookups for grids, energy, gas and mobile
 * products all return null here.
 */
package com.tormero.pricing.service.impl.voce;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.CostiOpzioneDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.LineeVocePricingDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.OpzioniLineeVocePricingDTO;
import com.tormero.pricing.dto.PrezzoVOCEDTO;
import com.tormero.pricing.dto.ResultSforamentoDTO;
import com.tormero.pricing.dto.ScontiMobileDto;
import com.tormero.pricing.dto.VocePricingDTO;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.service.AbstractConfiguratoreService;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfiguratoreVoce extends AbstractConfiguratoreService {

	public ConfiguratoreVoce(Map<String, Object> conf) {
		super(conf);
	}

	/**
	 * Only the first element of punti is read, and it must be a VocePricingDTO. Each voice line is
	 * priced and summed, then the service activation fee is added. The result is one inner map
	 * holding the totals, split into a toward-mobile part and a toward-fixed part.
	 */
	public Map<String, Map<String, Object>> pricing(List<Object> punti,
			Connection conn, QueryManager qMan, AggiuntivoDTO aggDto)
			throws Exception {
		Map<String, Map<String, Object>> mappaPrezzi = new HashMap<String, Map<String, Object>>();
		VocePricingDTO vocePricing = (VocePricingDTO) punti.get(0);
		PrezzoVOCEDTO prezzoVoce = new PrezzoVOCEDTO();
		Date dataInizioValidita = new Date();
		String minutiFisso = vocePricing.getMinutiFisso();
		String minutiMobile = vocePricing.getMinutiMobile();
		Iterator<LineeVocePricingDTO> lineeVoce = vocePricing.getLineeVoce()
				.iterator();
		List<PrezzoVOCEDTO> prezzoPerLinee = new ArrayList<PrezzoVOCEDTO>();
		double totaleCosto = 0;
		double totaleCostoIvato = 0;
		double totaleCostoAttivazione = 0;
		double costoMinutiVersoMobile = 0;
		double costoMinutiVersoMobileIva = 0;
		String[] costoMobileVersoMobileEIva = new String[2];
		int numeroRighe = 0;
		// Starts at 1 so the lines are labelled cli1, cli2, … in list order; the label is written
		// onto the caller's line DTO itself.
		int numeroCli = 1;
		while (lineeVoce.hasNext()) {
			prezzoVoce = new PrezzoVOCEDTO();
			LineeVocePricingDTO lineaVocePricing = lineeVoce.next();
			lineaVocePricing.setCli("cli" + numeroCli);
			prezzoVoce = getPrezzoLinee(dataInizioValidita, minutiFisso,
					minutiMobile, vocePricing.getIdCampagna(),
					lineaVocePricing, conn, qMan);
			// Every line's DTO carries the same bundle prices, because the minutes codes belong to
			// the whole offer, so they are counted once, on the first line. For example, a fixed
			// bundle of 20 with line totals 15 and 10 gives 20+15+10 = 45, not 65.
			if (numeroRighe == 0) {
				totaleCosto += prezzoVoce.getPrezzoPacchettoFisso();
				totaleCosto += prezzoVoce.getPrezzoPacchettoMobile();
				totaleCostoIvato += prezzoVoce.getPrezzoPacchettoFissoIvato();
				totaleCostoIvato += prezzoVoce.getPrezzoPacchettoMobileIvato();
				totaleCostoAttivazione += prezzoVoce
						.getPrezzoPacchettoFissoAtt();
				totaleCostoAttivazione += prezzoVoce
						.getPrezzoPacchettoMobileAtt();
			}
			// Per-line totals hold only line, network, extra-number and option costs, already
			// multiplied by numeroLinee inside getPrezzoLinee, so they are added for every line.
			totaleCosto += prezzoVoce.getTotaleCostoPerLinea();
			totaleCostoIvato += prezzoVoce.getTotaleCostoIvatoPerLinea();
			totaleCostoAttivazione += prezzoVoce.getTotaleAttivazionePerLinea();
			prezzoPerLinee.add(prezzoVoce);
			numeroRighe++;
			numeroCli++;
		}
		// The loop did not run, so the totals are still zero. With a null line, getPrezzoLinee
		// sets the per-line totals to the bundle prices alone, and plain assignment takes them
		// over.
		if (vocePricing.getLineeVoce().size() == 0) {
			prezzoVoce = new PrezzoVOCEDTO();
			prezzoVoce = getPrezzoLinee(dataInizioValidita, minutiFisso,
					minutiMobile, vocePricing.getIdCampagna(), null, conn, qMan);
			totaleCosto = prezzoVoce.getTotaleCostoPerLinea();
			totaleCostoIvato = prezzoVoce.getTotaleCostoIvatoPerLinea();
			totaleCostoAttivazione = prezzoVoce.getTotaleAttivazionePerLinea();
		}
		// The activation fee for the "Voce" service is added once per offer, after all lines.
		Float costoAttivazioneServizio = getCostoAttivazioneServizio("Voce",
				vocePricing.getIdCampagna(), conn, qMan);
		totaleCostoAttivazione += costoAttivazioneServizio;
		Map<String, Object> prezzVoce = new HashMap<String, Object>();
		prezzVoce.put("TOTALE_COSTO_VOCE", totaleCosto);
		// Only the ivato total is rounded through arrotonda with argument 1; the net and
		// activation totals are stored exactly as summed.
		totaleCostoIvato = arrotonda(totaleCostoIvato, 1);
		prezzVoce.put("TOTALE_COSTO_IVATO_VOCE", totaleCostoIvato);
		prezzVoce.put("TOTALE_COSTO_ATT_VOCE", totaleCostoAttivazione);
		prezzVoce.put("DATA_TARIFFA", vocePricing.getDataTariffa());

		// The mobile bundle price is looked up a second time and treated as the toward-mobile
		// share; the fixed share is the remainder. A total of 45 with a mobile bundle of 12 gives
		// 12 toward mobile and 33 toward fixed, and the same split is done on the rounded ivato
		// total.
		if (minutiMobile != null) {
			costoMobileVersoMobileEIva = getCostoVersoMobile(2, minutiMobile,
					new Date(), vocePricing.getIdCampagna(), conn, qMan);
			// When getCostoVersoMobile failed, its array holds nulls, and parsing them throws
			// here, so the whole pricing call fails.
			costoMinutiVersoMobile = Double.parseDouble(costoMobileVersoMobileEIva[0]);
			costoMinutiVersoMobileIva = Double.parseDouble(costoMobileVersoMobileEIva[1]);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE", costoMinutiVersoMobile);
			costoMinutiVersoMobileIva = arrotonda(costoMinutiVersoMobileIva, 1);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE_IVA", costoMinutiVersoMobileIva);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO",
					totaleCosto - costoMinutiVersoMobile);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO_IVA",
					totaleCostoIvato - costoMinutiVersoMobileIva);
		} else {
			// Without mobile minutes the whole amount counts toward fixed. The zero values are
			// boxed as Integer, not Double.
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE", 0);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE_IVA", 0);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO", totaleCosto);
			prezzVoce.put("TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO_IVA",
					totaleCostoIvato);
		}
		mappaPrezzi.put("PREZZI_TLC_VOCE", prezzVoce);
		return mappaPrezzi;
	}

	/**
	 * Returns the net and ivato price of the bundle as strings, in slots 0 and 1. Any failure,
	 * including a missing row that makes resultMap null, is only printed, and both slots are left
	 * null instead of an exception being thrown.
	 */
	private String[] getCostoVersoMobile(int tipoBundle, String valoreMobile,
			Date data, int idCampagna, Connection conn, QueryManager qMan) {
		String[] result = new String[2];
		try {
			Map<String, Object> resultMap   = getPacchettoPrices(tipoBundle, valoreMobile,
					data, idCampagna, conn, qMan);
			result[0] =  resultMap.get("cbu_costo").toString();
			result[1] = resultMap.get("cbu_costoIva").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Bundle prices are always filled in, and a missing bundle row is an error. Line-level rows
	 * that are missing count as zero. The totals depend on the line: for a null line they are the
	 * bundle sums; for a line with a tipoLinea they are its own costs times numeroLinee, without
	 * the bundle; for a line whose tipoLinea is null they are never set here.
	 */
	private PrezzoVOCEDTO getPrezzoLinee(Date dataInizioValidita,
			String minutiFisso, String minutiMobile, int idCampagna,
			LineeVocePricingDTO lineaVoce, Connection conn, QueryManager qMan)
			throws Exception {
		Map<String, Object> resultMap;
		double totaleCosto = 0;
		double totaleCostoIvato = 0;
		double totaleCostoAtt = 0;
		PrezzoVOCEDTO pvDTO = new PrezzoVOCEDTO();
		try {

			// Bundle type 1 is looked up with the fixed-minutes code and type 2 with the mobile
			// one. A null code prices that bundle at zero, while a code with no matching row
			// aborts pricing with the message below.
			if (minutiFisso != null) {
				resultMap = getPacchettoPrices(1, minutiFisso,
						dataInizioValidita, idCampagna, conn, qMan);
				if (resultMap != null) {
					pvDTO.setPrezzoPacchettoFisso(Double
							.parseDouble(resultMap.get("cbu_costo").toString()));
					pvDTO.setPrezzoPacchettoFissoIvato(Double
							.parseDouble(resultMap.get("cbu_costoIva")
									.toString()));
					pvDTO.setPrezzoPacchettoFissoAtt(Double
							.parseDouble(resultMap.get(
									"cbu_costoAttivazione").toString()));
				} else {
					throw new Exception("Valore Minuti Fisso non valido!");
				}
			} else {
				pvDTO.setPrezzoPacchettoFisso(0);
				pvDTO.setPrezzoPacchettoFissoIvato(0);
				pvDTO.setPrezzoPacchettoFissoAtt(0);
			}
			if (minutiMobile != null) {
				resultMap = getPacchettoPrices(2, minutiMobile,
						dataInizioValidita, idCampagna, conn, qMan);
				if (resultMap != null) {
					pvDTO.setPrezzoPacchettoMobile(Double
							.parseDouble(resultMap.get("cbu_costo").toString()));
					pvDTO.setPrezzoPacchettoMobileIvato(Double
							.parseDouble(resultMap.get("cbu_costoIva")
									.toString()));
					pvDTO.setPrezzoPacchettoMobileAtt(Double
							.parseDouble(resultMap.get("cbu_costoAttivazione")
									.toString()));
				} else {
					throw new Exception("Valore Minuti Mobile non valido!");
				}
			} else {
				pvDTO.setPrezzoPacchettoMobile(0);
				pvDTO.setPrezzoPacchettoMobileIvato(0);
				pvDTO.setPrezzoPacchettoMobileAtt(0);
			}
			// Line costs, network cost, extra numbers and options are priced only when both the
			// line and its tipoLinea are present.
			if (lineaVoce != null) {
				if (lineaVoce.getTipoLinea() != null) {
					resultMap = getCostoLinea(dataInizioValidita,
							lineaVoce.getTipoLinea(), idCampagna, conn, qMan);
					if (resultMap != null) {
						pvDTO.setCostoLinea(Double.parseDouble(resultMap.get(
								"ctl_costo").toString()));
						pvDTO.setCostoLineaIvato(Double.parseDouble(resultMap
								.get("ctl_costoIva").toString()));
						pvDTO.setCostoLineaAtt(Double.parseDouble(resultMap
								.get("ctl_costoAttivazione").toString()));
						// Each unit cost is scaled by numeroLinee, so a line cost of 8 with 3
						// lines adds 24 to the net total, and likewise for the ivato and
						// activation totals.
						totaleCosto += pvDTO.getCostoLinea()
								* lineaVoce.getNumeroLinee();
						totaleCostoIvato += pvDTO.getCostoLineaIvato()
								* lineaVoce.getNumeroLinee();
						totaleCostoAtt += pvDTO.getCostoLineaAtt()
								* lineaVoce.getNumeroLinee();
					} else {
						pvDTO.setCostoLinea(0);
						pvDTO.setCostoLineaIvato(0);
						pvDTO.setCostoLineaAtt(0);
					}
					// The network cost is found by operator and network type, and it is zero
					// unless both the carrier row and the cPI_rete row exist.
					resultMap = getCostoTipoLinea(dataInizioValidita,
							lineaVoce.getOperatore(), lineaVoce.getTipoRete(),
							idCampagna, conn, qMan);
					if (resultMap != null) {
						pvDTO.setCostoTipoLinea(Double.parseDouble(resultMap
								.get("ctr_costo").toString()));
						pvDTO.setCostoTipoLineaIvato(Double
								.parseDouble(resultMap.get("ctr_costoIva")
										.toString()));
						pvDTO.setCostoTipoLineaoAtt(Double
								.parseDouble(resultMap.get(
										"ctr_costoAttivazione").toString()));
						totaleCosto += pvDTO.getCostoTipoLinea()
								* lineaVoce.getNumeroLinee();
						totaleCostoIvato += pvDTO.getCostoTipoLineaIvato()
								* lineaVoce.getNumeroLinee();
						totaleCostoAtt += pvDTO.getCostoTipoLineaoAtt()
								* lineaVoce.getNumeroLinee();
					} else {
						pvDTO.setCostoTipoLinea(0);
						pvDTO.setCostoTipoLineaIvato(0);
						pvDTO.setCostoTipoLineaoAtt(0);
					}
					// The extra-number cost is keyed by how many extra numbers the line has. It
					// has no activation part, so the activation total gains zero from it.
					resultMap = getCostoAggiuntivi(
							lineaVoce.getNumeroAggiuntivi(), idCampagna, conn,
							qMan);
					if (resultMap != null) {
						pvDTO.setCostoAggiuntivo(Double.parseDouble(resultMap
								.get("cna_costo").toString()));
						pvDTO.setCostoAggiuntivoIvato(Double
								.parseDouble(resultMap.get("cna_costoIva")
										.toString()));
						pvDTO.setCostoAggiuntivoAtt(0);
						totaleCosto += pvDTO.getCostoAggiuntivo()
								* lineaVoce.getNumeroLinee();
						totaleCostoIvato += pvDTO.getCostoAggiuntivoIvato()
								* lineaVoce.getNumeroLinee();
						totaleCostoAtt += pvDTO.getCostoAggiuntivoAtt()
								* lineaVoce.getNumeroLinee();
					} else {
						pvDTO.setCostoAggiuntivo(0);
						pvDTO.setCostoAggiuntivoIvato(0);
						pvDTO.setCostoAggiuntivoAtt(0);
					}
					// An empty options list leaves the totals unchanged and stores an empty cost
					// list.
					List<CostiOpzioneDTO> costiOpzioni = new ArrayList<CostiOpzioneDTO>();
					Iterator<OpzioniLineeVocePricingDTO> opzioni = lineaVoce
							.getOpzioni().iterator();
					while (opzioni.hasNext()) {
						OpzioniLineeVocePricingDTO opzione = opzioni.next();
						CostiOpzioneDTO costoOpzione = new CostiOpzioneDTO();
						// The service type id for "WLR" is fetched again for every option. Each
						// option is priced by line type, that service type, option code and
						// campaign.
						Integer idTipoServizio = getIdTipoServizio("WLR",conn,qMan);
						resultMap = getCostoOpzioni(lineaVoce.getTipoLinea(),
								idTipoServizio, opzione.getTipoOpzione(),
								opzione.getCodiceOpzione(), dataInizioValidita,
								idCampagna, conn, qMan);
						if (resultMap != null) {
							costoOpzione
									.setCostoOpzione(Double
											.parseDouble(resultMap.get(
													"cop_costo").toString()));
							costoOpzione
									.setCostoOpzioneIvato(Double
											.parseDouble(resultMap.get(
													"cop_costoIva").toString()));
							costoOpzione
									.setCostoOpzioneAtt(Double
											.parseDouble(resultMap.get(
													"cop_costoAttivazione").toString()));
							totaleCosto += costoOpzione.getCostoOpzione()
									* lineaVoce.getNumeroLinee();
							totaleCostoIvato += costoOpzione
									.getCostoOpzioneIvato()
									* lineaVoce.getNumeroLinee();
							totaleCostoAtt += costoOpzione.getCostoOpzioneAtt()
									* lineaVoce.getNumeroLinee();
						} else {
							costoOpzione.setCostoOpzione(0);
							costoOpzione.setCostoOpzioneIvato(0);
							costoOpzione.setCostoOpzioneAtt(0);
						}
						// Every option gets an entry even when no price row exists, so
						// costiOpzioni matches getOpzioni in size and order.
						costiOpzioni.add(costoOpzione);
					}
					pvDTO.setCostiOpzioni(costiOpzioni);
					pvDTO.setTotaleCostoPerLinea(totaleCosto);
					pvDTO.setTotaleCostoIvatoPerLinea(totaleCostoIvato);
					pvDTO.setTotaleAttivazionePerLinea(totaleCostoAtt);
					return pvDTO;
				}
			} else {
				// The null-line case arises only from pricing when there are no lines; the totals
				// are then just the fixed plus mobile bundle prices, so pricing can assign them
				// directly.
				pvDTO.setTotaleCostoPerLinea(pvDTO.getPrezzoPacchettoFisso()
						+ pvDTO.getPrezzoPacchettoMobile());
				pvDTO.setTotaleCostoIvatoPerLinea(pvDTO
						.getPrezzoPacchettoFissoIvato()
						+ pvDTO.getPrezzoPacchettoMobileIvato());
				pvDTO.setTotaleAttivazionePerLinea(pvDTO
						.getPrezzoPacchettoFissoAtt()
						+ pvDTO.getPrezzoPacchettoMobileAtt());
			}
			return pvDTO;
		} catch (Exception e) {
			// Rethrows with only the message, so the original exception type and stack trace are
			// lost; the "non valido" messages reach the caller this way.
			throw new Exception(e.getMessage());
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String quoteSql(String value) {
		// String.valueOf turns null into the text null, so a null code is compared as 'null' and
		// not as SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Returns the first cPI_Bundles row matching bundle type, code and campaign, or null when none
	 * matches; database errors are printed and rethrown wrapped.
	 */
	private Map<String, Object> getPacchettoPrices(int tipobundle,
			String minuti, Date dataInDate, int idCampagna, Connection conn,
			QueryManager qMan) throws Exception {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				dbManager.getFormat(type));
		dateformat.format(dataInDate);
		Map<String, Object> row = null;
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select cbu_costo,cbu_costoIva,cbu_costoAttivazione ");
			strBuilder.append("from cPI_Bundles ");
			strBuilder.append("where cbu_tipoBundle=");
			strBuilder.append(tipobundle);
			strBuilder.append(" and cbu_codice='");
			strBuilder.append(quoteSql(minuti) + "'");
			strBuilder.append(" and cbu_idCampagna=" + idCampagna);
			List<Map<String, Object>> rows = qMan.executeQuery(
					strBuilder.toString(), conn);
			// With several matching rows, only the first one, in the order the database returns,
			// is used.
			if (rows.size() > 0) {
				row = new HashMap<String, Object>();
				row = rows.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return row;
	}

	/**
	 * Returns the first cPI_Tipilinee row for the line-type code and campaign, or null when none
	 * matches; errors are printed and rethrown wrapped.
	 */
	private Map<String, Object> getCostoLinea(Date dataInDate,
			String tipoLinea, int idCampagna, Connection conn, QueryManager qMan)
			throws Exception {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				dbManager.getFormat(type));
		dateformat.format(dataInDate);
		Map<String, Object> row = null;
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select ctl_costo, ctl_costoIva,ctl_costoAttivazione ");
			strBuilder.append("from cPI_Tipilinee ");
			strBuilder.append("where ctl_codice= '");
			strBuilder.append(quoteSql(tipoLinea) + "'");
			strBuilder.append(" and ctl_idCampagna=" + idCampagna);
			List<Map<String, Object>> rows = qMan.executeQuery(
					strBuilder.toString(), conn);
			if (rows.size() > 0) {
				row = new HashMap<String, Object>();
				row = rows.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return row;
	}

	/**
	 * Runs two queries: the carrier code is mapped to cca_id in cPI_Carriers, and then the cost is
	 * read from cPI_rete for that carrier id, network code and campaign. The result is null if
	 * either step finds nothing.
	 */
	private Map<String, Object> getCostoTipoLinea(Date dataInDate,
			String carrier, String tipoRete, int idCampagna, Connection conn,
			QueryManager qMan) throws Exception {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				dbManager.getFormat(type));
		dateformat.format(dataInDate);
		Map<String, Object> row = null;
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select cca_id from cPI_Carriers where cca_codice='");
			strBuilder.append(quoteSql(carrier) + "'");
			List<Map<String, Object>> rows = qMan.executeQuery(
					strBuilder.toString(), conn);
			if (rows.size() > 0) {
				row = new HashMap<String, Object>();
				row = rows.get(0);
				strBuilder = new StringBuilder();
				strBuilder.append("select ctr_costo,ctr_costoIva,ctr_costoAttivazione ");
				strBuilder.append("from cPI_rete ");
				strBuilder.append("where ctr_carrier= ");
				// The carrier id is appended unquoted, so it is compared as a number.
				strBuilder.append(row.get("cca_id").toString());
				strBuilder.append(" and ctr_codice= '");
				strBuilder.append(quoteSql(tipoRete) + "'");
				strBuilder.append(" and ctr_idCampagna=" + idCampagna);
				// The second query runs through a new QueryManager built from the inherited driver
				// and url with false, still on the same conn; the qMan passed in serves only the
				// carrier lookup.
				qMan = new QueryManager(driver, url, false);
				rows = qMan.executeQuery(strBuilder.toString(), conn);
				if (rows.size() > 0) {
					row = new HashMap<String, Object>();
					row = rows.get(0);
				} else {
					row = null;
				}
			} else {
				row = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return row;
	}

	/**
	 * Matches the numeric cna_valore against the number of extra numbers for the campaign. No
	 * activation column is selected, which is why the caller sets that cost to zero.
	 */
	private Map<String, Object> getCostoAggiuntivi(int numeroAgg,
			int idCampagna, Connection conn, QueryManager qMan)
			throws Exception {
		Map<String, Object> row = null;
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select cna_costo,cna_costoIva ");
			strBuilder.append("from cPI_NumeriAggiuntivi ");
			strBuilder.append("where cna_valore= ");
			strBuilder.append(numeroAgg);
			strBuilder.append(" and cna_idCampagna=" + idCampagna);
			List<Map<String, Object>> rows = qMan.executeQuery(
					strBuilder.toString(), conn);
			if (rows.size() > 0) {
				row = new HashMap<String, Object>();
				row = rows.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return row;
	}

	/**
	 * The join to cPI_Tipilinee lets the line be matched by its code, and the inner join to
	 * cPI_tipoOpzioni returns only options whose type row exists. Results are filtered by service
	 * type, option code and campaign.
	 */
	private Map<String, Object> getCostoOpzioni(String tipoLinea,
			int tipoServizio, int tipoOpzione, String codiceOpzione,
			Date dataInVal, int idCampagna, Connection conn, QueryManager qMan)
			throws Exception {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				dbManager.getFormat(type));
		dateformat.format(dataInVal);
		Map<String, Object> row = null;
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder = new StringBuilder();
			strBuilder.append("select cop_costo,cop_costoIva,cop_costoAttivazione ");
			strBuilder.append("from cPI_Opzioni ");
			strBuilder.append("inner join cPI_Tipilinee on cop_tipoLinea=ctl_id ");
			strBuilder.append("inner join cPI_tipoOpzioni on cto_id=cop_tipoOpzione ");
			strBuilder.append("where ctl_codice='");
			strBuilder.append(quoteSql(tipoLinea));
			strBuilder.append("' and cop_tipoServizio=" + tipoServizio);
			strBuilder.append(" and cop_codice='");
			strBuilder.append(quoteSql(codiceOpzione) + "'");
			strBuilder.append(" and cop_idCampagna=" + idCampagna);
			List<Map<String, Object>> rows = qMan.executeQuery(
					strBuilder.toString(), conn);
			if (rows.size() > 0) {
				row = new HashMap<String, Object>();
				row = rows.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return row;
	}

	/**
	 * Only tipo and idCampagna affect the result; the pricing object, prices and relax percentage
	 * are ignored.
	 */
	@Override
	public List<ResultSforamentoDTO> getSforamento(Object pricing,
			Float prezzoUnitario, Float prezzoEe, int tipo, int idCampagna,
			float percRelax, Connection conn, QueryManager qMan) throws Exception {
		return findValore(tipo, idCampagna, conn, qMan);
	}

	/**
	 * Each row becomes one entry. PS rows carry an overage price, PM rows a missed-consumption
	 * price, and other types set neither. Rows come by branch, each PS before its PM.
	 */
	private List<ResultSforamentoDTO> findValore(int tipo, int idCampagna,
			Connection conn, QueryManager qMan) throws Exception {
		List<ResultSforamentoDTO> listaSforamenti = new ArrayList<ResultSforamentoDTO>();
		StringBuilder strBuilder = new StringBuilder();
		try {
			strBuilder = new StringBuilder();
			strBuilder.append("select * from cPI_AnagraficaListini where ");
			strBuilder.append(" cal_campagna=" + idCampagna);
			strBuilder.append(" and cal_tipoServizio=" + tipo);
			// Descending cal_tipo works because "PS" sorts after "PM" alphabetically, so within a
			// branch the PS row comes first.
			strBuilder.append(" order by cal_ramo, cal_tipo desc");
			List<Map<String, Object>> rows = qMan.executeQuery(
					strBuilder.toString(), conn);
			for (int i = 0; i < rows.size(); i++) {
				ResultSforamentoDTO resultSforamentoDTO = new ResultSforamentoDTO();
				Map<String, Object> row = rows.get(i);
				// cal_ramo must hold integer text; otherwise the parse error is wrapped and
				// rethrown like a database error.
				resultSforamentoDTO
						.setRamo(Integer.parseInt(row.get("cal_ramo")
								.toString()));
				if (row.get("cal_tipo").toString().equals("PS")) {
					resultSforamentoDTO.setPrezzoSforamento(Double
							.parseDouble(row.get("cal_prezzo").toString()));
				} else if (row.get("cal_tipo").toString().equals("PM")) {
					resultSforamentoDTO.setPrezzoMancatoConsumo(Double
							.parseDouble(row.get("cal_prezzo").toString()));
				}
				// The code is copied for every row whatever its type, so the merge below can
				// concatenate both codes of a pair.
				resultSforamentoDTO.setCodice(row.get("cal_codice").toString());
				listaSforamenti.add(resultSforamentoDTO);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		// Merging runs outside the try, so index errors from too few rows propagate unwrapped.
		listaSforamenti = getListUnitedPriceSforamento(listaSforamenti);
		return listaSforamenti;
	}

	// Merges the rows pairwise: rows 0/1 form the first branch, rows 2/3 the second
	private List<ResultSforamentoDTO> getListUnitedPriceSforamento(
			List<ResultSforamentoDTO> listaSforamenti) {
		// At least four rows are required, otherwise get throws IndexOutOfBoundsException, and
		// rows after the fourth are dropped. Each merged entry takes the overage price and branch
		// from the first row of its pair, the missed-consumption price from the second, and joins
		// the codes: "A1" and "B1" give "A1B1".
		List<ResultSforamentoDTO> result = new ArrayList<ResultSforamentoDTO>();
		ResultSforamentoDTO rsDTORamoUno = new ResultSforamentoDTO();
		ResultSforamentoDTO rsDTORamoDue = new ResultSforamentoDTO();
		rsDTORamoUno.setPrezzoSforamento(listaSforamenti.get(0)
				.getPrezzoSforamento());
		rsDTORamoUno.setPrezzoMancatoConsumo(listaSforamenti.get(1)
				.getPrezzoMancatoConsumo());
		rsDTORamoUno.setCodice(listaSforamenti.get(0).getCodice()
				+ listaSforamenti.get(1).getCodice());
		rsDTORamoUno.setRamo(listaSforamenti.get(0).getRamo());
		rsDTORamoDue.setPrezzoSforamento(listaSforamenti.get(2)
				.getPrezzoSforamento());
		rsDTORamoDue.setPrezzoMancatoConsumo(listaSforamenti.get(3)
				.getPrezzoMancatoConsumo());
		rsDTORamoDue.setCodice(listaSforamenti.get(2).getCodice()
				+ listaSforamenti.get(3).getCodice());
		rsDTORamoDue.setRamo(listaSforamenti.get(2).getRamo());
		result.add(rsDTORamoUno);
		result.add(rsDTORamoDue);
		return result;
	}

	@Override
	public List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario,
			String tariffaTrasporto, Connection conn, QueryManager qMan)
			throws Exception {
		// Voice offers have no overage grid; callers receive null.
		return null;
	}

	@Override
	public XtDTO calcolaXdiffT(Object pricing) {
		// No X-diff-T calculation applies to voice; callers receive null.
		return null;
	}

	/**
	 * This lookup and the campaign, mobile product, discount and promo lookups below do nothing
	 * for voice and return null.
	 */
	public String getRegioneFromComune(String comune, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto,
			Float tagliaAnnua, Float potenzaContatore, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	public CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua,
			String comune, String tipoImposta, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(
			String nomeProdotto, int idCampagna, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi,
			int numeroSim, Connection conn, QueryManager qMan)
			throws Exception {
		return null;
	}

	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(
			Integer idCampagna, boolean flagEnergia, boolean flagGas,
			boolean flagAdsl, boolean flagVoce, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

}
