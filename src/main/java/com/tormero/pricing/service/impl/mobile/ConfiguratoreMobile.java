/*
 * Reads mobile offer data through the supplied QueryManager and Connection and maps each returned
 * row into a list of DTOs. Promotions are filtered by campaign and by the energy, gas, ADSL and
 * voice combination, mobile products by product id and campaign, and SIM discounts by service
 * count and a SIM-count range. Each query method builds its SQL as text, runs it once, converts
 * the string column values with Integer or Double parsing, and returns an empty list when no row
 * matches. The caller owns the connection, which these methods neither open nor close.
 */
package com.tormero.pricing.service.impl.mobile;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.ScontiMobileDto;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.pricing.DB_TYPE;
import com.tormero.pricing.service.AbstractConfiguratoreService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Inherits the `type` field from AbstractConfiguratoreService, and only the promotion query reads
 * it to choose how flags are written.
 */
public class ConfiguratoreMobile extends AbstractConfiguratoreService {

	public ConfiguratoreMobile(Map<String, Object> conf) {
		super(conf);
	}

	@Override
	public List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario, String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	@Override
	public XtDTO calcolaXdiffT(Object pricing) {
		return null;
	}

	public String getRegioneFromComune(String comune, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto, Float tagliaAnnua, Float potenzaContatore, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	public CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua, String comune, String tipoImposta, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	public Map<String, Map<String, Object>> pricing(List<Object> punti, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto)  throws Exception  {
		return null;
	}

	/*
	 * Recupero le promozioni mobile per campagna e combinazione di servizi
	 * */
	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(Integer idCampagna, boolean flagEnergia, boolean flagGas, boolean flagAdsl, boolean flagVoce, Connection conn, QueryManager qMan) throws Exception {

		List<MobilePromoDTO> mobProToReturn = new ArrayList<MobilePromoDTO>();

		try {
			StringBuilder strBuilder = new StringBuilder();
			
			strBuilder.append("select ");
			strBuilder.append(" cmp_id,cmp_idCampagna,cmp_costoAttivazione,cmp_costoMese,cmp_costoMeseIva, "); //data inizio e fine messe come stringe nella query
			strBuilder.append(" cmp_dataInzioValid,cmp_dataFineValid,ccs_codiceCombEnergia,ccs_codiceCombGas,ccs_codiceCombAdsl,ccs_codiceCombVoce ");
			strBuilder.append(" from cPI_MobilePromo join Cpi_CombinazioneServizi on cpi_idcodcombpac = ccs_idcombinazione ");
			strBuilder.append("where cmp_idCampagna = "); 
			// The campaign id is written as a quoted literal, so a null Integer becomes the text
			// 'null' and matches no numeric id.
			strBuilder.append("'" + idCampagna + "'");
			// On SQLite each flag is compared with 1 or 0, for example flagGas=true gives
			// "ccs_codiceCombGas = 1". On other databases the else branch compares with the quoted
			// words, giving "ccs_codiceCombGas = 'true'".
			if(type.equals(DB_TYPE.SQLLITE)){
				strBuilder.append(" and ccs_codiceCombEnergia = "); 
				strBuilder.append(flagEnergia ? "1" : "0" );
				strBuilder.append(" and ccs_codiceCombGas = "); 
				strBuilder.append(flagGas ? "1" : "0"); 
				strBuilder.append(" and ccs_codiceCombAdsl = "); 
				strBuilder.append(flagAdsl ? "1" : "0"); 
				strBuilder.append(" and ccs_codiceCombVoce = "); 
				strBuilder.append(flagVoce ? "1" : "0");
			}
			else{
				strBuilder.append(" and ccs_codiceCombEnergia = "); 
				strBuilder.append("'" + flagEnergia + "'");
				strBuilder.append(" and ccs_codiceCombGas = "); 
				strBuilder.append("'" + flagGas  + "'");
				strBuilder.append(" and ccs_codiceCombAdsl = "); 
				strBuilder.append("'" + flagAdsl + "'");
				strBuilder.append(" and ccs_codiceCombVoce = "); 
				strBuilder.append("'" + flagVoce + "'");
			}
			// Every column used below is cast to String before parsing, so a row whose values are
			// not strings throws a ClassCastException, which is wrapped by the catch below.
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(),conn);

			if (rows.size() > 0) {
				
				for(Map<String, Object> rowSin : rows){

					MobilePromoDTO mobile = new MobilePromoDTO();

					// A null or non-numeric cmp_id throws a NumberFormatException and aborts the
					// whole list, not just this row.
					mobile.setId(Integer.parseInt((String) rowSin.get("cmp_id")));
					// The campaign id goes through Double and then a cast, so text such as "12.0"
					// becomes 12 and any fractional part is truncated.
					mobile.setIdCampagna((int)Double.parseDouble((String)rowSin.get("cmp_idCampagna")));
					mobile.setCostoAttivazione(Double.valueOf((String)rowSin.get("cmp_costoAttivazione")));
					mobile.setCostoMese(Double.valueOf((String)rowSin.get("cmp_costoMese")));
					mobile.setCostoMeseIva(Double.valueOf((String)rowSin.get("cmp_costoMeseIva")));
					mobile.setDataInzioValid((String) rowSin.get("cmp_dataInzioValid"));
					mobile.setDataFineValid((String) rowSin.get("cmp_dataFineValid"));

					// Only the exact string "1" sets a flag to true. Any other non-null value sets
					// false, and a null column leaves the DTO flag unset.
					if(rowSin.get("ccs_codiceCombEnergia")!=null){
						if(rowSin.get("ccs_codiceCombEnergia").equals("1")){
							mobile.setCodiceCombEnergia(true);
						}else{
							mobile.setCodiceCombEnergia(false);
						}	
					}
					if(rowSin.get("ccs_codiceCombGas")!=null){
						if(rowSin.get("ccs_codiceCombGas").equals("1")){
							mobile.setCodiceCombGas(true);
						}else{
							mobile.setCodiceCombGas(false);
						}		
					}
					if(rowSin.get("ccs_codiceCombAdsl")!=null){
						if(rowSin.get("ccs_codiceCombAdsl").equals("1")){
							mobile.setCodiceCombAdsl(true);
						}else{
							mobile.setCodiceCombAdsl(false);
						}	
					}
					if(rowSin.get("ccs_codiceCombVoce")!=null){
						if(rowSin.get("ccs_codiceCombVoce").equals("1")){
							mobile.setCodiceCombVoce(true);
						}else{
							mobile.setCodiceCombVoce(false);
						}	
					}
					mobProToReturn.add(mobile);
				}
			}
			else{
				// An empty result set gives an empty list, never null.
				return mobProToReturn;
			}
			
			return mobProToReturn;
		
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/*
	 * Recupero i dati mobile dal prodotto e dalla campagna
	 * */
	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(String nomeProdotto, int idCampagna, Connection conn, QueryManager qMan) throws Exception {

		List<MobileDataDto> mobDatToReturn = new ArrayList<MobileDataDto>();

		try {
			StringBuilder strBuilder = new StringBuilder();

			strBuilder.append("select ");
			strBuilder.append(" cmo_id,cmo_idProdotto,cmo_descrizioneProdotto,cmo_tipoprodotto,cmo_idProfiloTariffario,cmo_idOpzione,cmo_descrizione, ");
			strBuilder.append(" cmo_min,cmo_sms,cmo_giga,cmo_idCampagna,cmo_costo,cmo_costoIva,cmo_costoAttivazione,cmo_dataInizioValidita,cmo_dataFineValidita ");
			strBuilder.append("from cPI_Mobile ");
			strBuilder.append("where cmo_idProdotto = "); 
			// apici raddoppiati per non spezzare il letterale SQL
			strBuilder.append("'" + String.valueOf(nomeProdotto).replace("'", "''") + "'");
			strBuilder.append(" and cmo_idCampagna = "); 
			// The campaign id is sent as a quoted literal here as well, matching the promotion
			// query.
			strBuilder.append("'" + idCampagna + "'");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(),conn);

			if (rows.size() > 0) {
				for(Map<String, Object> rowSin : rows){
					MobileDataDto mobile = new MobileDataDto();

					mobile.setMobDatId(Integer.parseInt((String) rowSin.get("cmo_id")));
					// cmo_idProdotto is the only column checked for null before parsing, so a null
					// there just leaves the product id unset.
					if(rowSin.get("cmo_idProdotto")!=null){
						mobile.setMobDatIdProdotto(Integer.parseInt((String) rowSin.get("cmo_idProdotto")));
					}
					mobile.setMobDatdescrizioneProdotto((String) rowSin.get("cmo_descrizioneProdotto"));
					mobile.setMobDatTipoprodotto((String) rowSin.get("cmo_tipoprodotto"));				
					mobile.setMobDatDescrizione((String) rowSin.get("cmo_descrizione"));
					mobile.setMobDatmin((String) rowSin.get("cmo_min"));
					mobile.setMobDatSms((String) rowSin.get("cmo_sms"));
					mobile.setMobDatGiga((String) rowSin.get("cmo_giga"));
					// This field is parsed with Integer.parseInt, so the stored text must be a
					// plain integer with no decimal part.
					mobile.setMobDatIdCampagna(Integer.parseInt((String) rowSin.get("cmo_idCampagna")));
					// The cost columns must be non-null numeric text, because Double.valueOf(null)
					// throws and aborts the method.
					mobile.setMobDatCosto(Double.valueOf((String)rowSin.get("cmo_costo")));
					mobile.setMobDatCostoIva(Double.valueOf((String)rowSin.get("cmo_costoIva")));
					mobile.setMobDatCostoAttivazione(Double.valueOf((String)rowSin.get("cmo_costoAttivazione")));
					mobile.setMobDatDataInizioValidita((String) rowSin.get("cmo_dataInizioValidita"));
					mobile.setMobDatDataFineValidita((String) rowSin.get("cmo_dataFineValidita"));

					mobDatToReturn.add(mobile);
				}
			}

			else{
				return mobDatToReturn;
			}

			return mobDatToReturn;

		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/*
	 * Recupero Sconti Mobile numero servizi e numero sim 	
	 * */
	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi, int numeroSim, Connection conn, QueryManager qMan) throws Exception {

		List<ScontiMobileDto> mobDatToReturn = new ArrayList<ScontiMobileDto>();

		try {
			StringBuilder strBuilder = new StringBuilder();

			strBuilder.append("select csc_id,csc_Nservizi,csc_NsimscelteDa,csc_NsimscelteA,csc_Sconto ");
			strBuilder.append(" from cPI_ScontiMobile ");
			strBuilder.append(" where csc_Nservizi = ");
			// The service count is appended unquoted as a number, unlike the ids in the other two
			// queries.
			strBuilder.append(numeroServizi);
			// Both bounds are inclusive. With numeroSim=3, rows with ranges 1–3, 3–5 and 1–5 all
			// match, so overlapping ranges can return more than one discount.
			strBuilder.append(" and " + numeroSim + " >= csc_NsimscelteDa  and " + numeroSim + " <=csc_NsimscelteA");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(),conn);

			if (rows.size() > 0) {
				for(Map<String, Object> rowSin : rows){
					ScontiMobileDto mobile = new ScontiMobileDto();

									
					// Each of these columns must hold integer text, and the one discount value
					// must hold decimal text. Any other content fails the whole call through the
					// catch below.
					mobile.setCsc_id(Integer.parseInt((String) rowSin.get("csc_id")));
					mobile.setCsc_Nservizi(Integer.parseInt((String) rowSin.get("csc_Nservizi")));
					mobile.setCsc_NsimscelteA(Integer.parseInt((String) rowSin.get("csc_NsimscelteA")));
					mobile.setCsc_NsimscelteDa(Integer.parseInt((String) rowSin.get("csc_NsimscelteDa")));					
					mobile.setCsc_Sconto(Double.valueOf((String)rowSin.get("csc_Sconto")));

					mobDatToReturn.add(mobile);
				}
			}

			else{
				return mobDatToReturn;
			}

			return mobDatToReturn;

		} catch (Exception e) {
			// Failures are wrapped the same way as in the other two queries, so callers need one
			// handling path for all of them.
			e.printStackTrace();
			throw new Exception(e);
		}
	}


}
