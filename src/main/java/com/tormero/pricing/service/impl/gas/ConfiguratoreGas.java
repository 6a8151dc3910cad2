/*
 * Prices gas supply points. For each point it walks the monthly consumption map and loads tiered
 * rate bands from the database for four component codes: ACC and ADD through getAA, FISSA and VAR
 * through getFV. It then spreads each month's consumption across those bands. Each month's band
 * results are kept in instance maps, together with a per-code carry-over of the band where the
 * previous month stopped and its unused room, so months must be processed in map key order.
 * getPrezzo sums component and purchase costs, applies margin and relax percentage, adds any
 * mobile promo fee, snaps the result to a catalogue unit price and derives monthly and
 * iva-inclusive figures before clearing the shared state. pricing turns each point's result into a
 * keyed map, and the other public methods run single lookups for grids, constraints, campaigns,
 * regions, tax codes and promos.
 */
package com.tormero.pricing.service.impl.gas;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.ComponenteDTO;
import com.tormero.pricing.dto.ConsumiGasDTO;
import com.tormero.pricing.dto.GasPricingDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.PrezzoGASDTO;
import com.tormero.pricing.dto.ScontiMobileDto;
import com.tormero.pricing.dto.VincoloMinMaxDTO;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.pricing.DB_TYPE;
import com.tormero.pricing.service.AbstractConfiguratoreService;
import com.tormero.pricing.utils.TipoServizio;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps per-point working state in fields that getPrezzo fills and resetAllGlobalVariables clears,
 * so one instance should price one point at a time.
 */
public class ConfiguratoreGas extends AbstractConfiguratoreService {

	/**
	 * For each component code, the unused room left in the band where the last processed month
	 * ended; calcoloScaglioni reads it for the next month and sets it back to 0 once applied.
	 */
	Map<String, Integer> rimanenzeComponenti = new HashMap<String, Integer>();
	/**
	 * For each component code, the csc_idScagl of the band where the last processed month ended;
	 * the next month restarts from that band.
	 */
	Map<String, Integer> idScaglionePrecedente = new HashMap<String, Integer>();
	/**
	 * Maps each month to its computed ACC band entries; LinkedHashMap keeps insertion order, which
	 * is the order getPrezzo walks the months.
	 */
	Map<Date, List<ComponenteDTO>> componentiAccisa = new LinkedHashMap<Date, List<ComponenteDTO>>();
	Map<Date, List<ComponenteDTO>> componentiAddizionali = new LinkedHashMap<Date, List<ComponenteDTO>>();
	/**
	 * FISSA entries are the only ones that carry a non-zero costoAcquisto.
	 */
	Map<Date, List<ComponenteDTO>> componentiFissa = new LinkedHashMap<Date, List<ComponenteDTO>>();
	Map<Date, List<ComponenteDTO>> componentiVariabile = new LinkedHashMap<Date, List<ComponenteDTO>>();
	/**
	 * Collects every component passed through calculateComponentiCost, across all months and codes
	 * of the current point.
	 */
	List<ComponenteDTO> ivaManagement = new ArrayList<ComponenteDTO>();
	Map<Float, List<ComponenteDTO>> componentiIvaMap = new HashMap<Float, List<ComponenteDTO>>();
	public boolean useDisponible = false;
	
	/**
	 * driver, url, type and dbManager used by the queries below are inherited from
	 * AbstractConfiguratoreService.
	 */
	public ConfiguratoreGas(Map<String, Object> conf) {
		super(conf);

	}

	/**
	 * Builds one point's price. vendita is the total cost divided by 1 - margine -
	 * percentualeRel/months: cost 1000, margine 0.1 and relax 0.12 over 12 months give 1000/0.89 =
	 * 1123.60. The unit price is then vendita/tagliaAnnua, snapped up by getPrezzoUnitario. The
	 * month loop must finish before getTotalCostComponentSell runs, because that method reads the
	 * maps filled in the loop.
	 */
	private PrezzoGASDTO getPrezzo(GasPricingDTO gasPricing, Connection conn,AggiuntivoDTO aggDto) throws Exception {

		PrezzoGASDTO prezzo = new PrezzoGASDTO();
		Map<String, Double> costoCompAcqui = new HashMap<String, Double>();

		double costoTotaleTaglia = 0;

		//ciclo su tutti i mesi
		for(Date competenza :gasPricing.getMapConsumi().keySet()) {
			String data ="";
			// The pattern comes from dbManager for the current DB type, so the date strings follow
			// the database-specific form used in the rate queries' date checks.
			SimpleDateFormat dateformat = new SimpleDateFormat(dbManager.getFormat(type));

			// data is set from dataTariffa when that date falls before the month, and from the
			// month otherwise.
			if(gasPricing.getDataTariffa() != null) {
				//Controllo se ci sono stati cambiamenti nella data tariffa
				if(gasPricing.getDataTariffa().compareTo(competenza) <0) {
					//Se ce un cambiamento setto la data tariffa
					data = dateformat.format(gasPricing.getDataTariffa());
				} else {
					data = dateformat.format(competenza);
				}
			} else {
				//Altrimenti setto la data di competenza
				data = dateformat.format(competenza);
			}

			ConsumiGasDTO consumoMese = gasPricing.getMapConsumi().get(competenza);

			String regione = gasPricing.getRegione();
			String comune = gasPricing.getComuneFornitura();
			String tipoImpostaStr = gasPricing.getTipologiaImposte();
			// The tax code is resolved to its cti_id on every month, one query each time. A code
			// with no row gives null, which StringBuilder then writes into the band query as the
			// text null.
			Integer tipoImposta = getImpostaByCode(tipoImpostaStr, conn);
			String tipologiaPdr = gasPricing.getTipologiaPDR();

			// The cumulative consumption caps csc_min in getAA and getFV, so bands starting above
			// it are not loaded for this month.
			Float consumoCumulato = consumoMese.getConsumoCumulato();

			//Calcolo accise
			List<ComponenteDTO>  scaglioneAccise = getAA(comune, regione, tipoImposta, consumoCumulato, "ACC", data, conn);
			// Each calcoloScaglioni call reads and updates the carry-over for its own code only,
			// so ACC, ADD, FISSA and VAR advance through their bands independently.
			List<ComponenteDTO> scaglioneAcciseCalc = calcoloScaglioni(scaglioneAccise,consumoMese, "ACC");
			componentiAccisa.put(competenza,scaglioneAcciseCalc);
			
			//Calcolo addizionali
			List<ComponenteDTO>  scaglioneAddizionali = getAA(comune, regione, tipoImposta, consumoCumulato, "ADD", data, conn);
			List<ComponenteDTO> scaglioneAddizionaliCalc = calcoloScaglioni(scaglioneAddizionali,consumoMese, "ADD");
			componentiAddizionali.put(competenza,scaglioneAddizionaliCalc);
			
			//Calcolo trasporto fissa/variabile
			List<ComponenteDTO>  scaglioneFissa = getFV(comune, tipoImposta,tipologiaPdr, consumoCumulato, "FISSA", data, conn);
			List<ComponenteDTO> scaglioneFissaCalc = calcoloScaglioni(scaglioneFissa,consumoMese, "FISSA");
			componentiFissa.put(competenza,scaglioneFissaCalc);
			
			List<ComponenteDTO>  scaglioneVariabile = getFV(comune, tipoImposta, tipologiaPdr,consumoCumulato, "VAR",data, conn);
			List<ComponenteDTO> scaglioneVariabileCalc = calcoloScaglioni(scaglioneVariabile,consumoMese, "VAR");
			componentiVariabile.put(competenza,scaglioneVariabileCalc);
		}


		// calcolo del prezzo della taglia annua
		costoCompAcqui=getTotalCostComponentSell(gasPricing);


		//Somma di costo acquisto e componenti
		costoTotaleTaglia=costoCompAcqui.get("costoComponenti")+costoCompAcqui.get("costoAcquisto");

		//TODO:Controllare se alla casistica demo si applica la divisione o no!!!!!!
		int nComponenti=gasPricing.getMapConsumi().keySet().size();

		//Calcolo della taglia di vendita
		double vendita =  costoTotaleTaglia / (1-gasPricing.getMargine() - (gasPricing.getPercentualeRel()/nComponenti));



		// Recupero i prodotti aggiuntivi
		if (aggDto!=null){

			// Only the first promo row's costoMese counts. It is multiplied by 12 and added to
			// vendita after the margin division, so it is not marked up, and it also feeds the
			// unit price below.
			double costoAggiuntivo = 0d;

			// The promo lookup uses the connection and QueryManager carried by aggDto, not the
			// conn passed to this method.
			List<MobilePromoDTO> mobPromoGas = getCpiMobilePromoByDescrizioneProdotto(aggDto.getIdCampagna().intValue(),aggDto.isPresEnergia(),aggDto.isPresGas(),aggDto.isPresAdsl(),aggDto.isPresVoce(),aggDto.getConn(),aggDto.getqMan());
			if( mobPromoGas != null && !mobPromoGas.isEmpty() && mobPromoGas.size() > 0 ){
				// costoMese passes through floatValue, so the fee keeps only float precision
				// before being widened back to double.
				costoAggiuntivo = mobPromoGas.get(0).getCostoMese().floatValue();
				Double aggiuntivoAnnuo=costoAggiuntivo*12;
				vendita=vendita+aggiuntivoAnnuo;

			}
		}

		//Calcolo del prezzo Unitario
		double prezzoUnitario = getPrezzoUnitario(vendita/gasPricing.getTagliaAnnua(),conn);


		double prezzoGasIvato = 0;
		double primi480 = 0;
		double successivi480 = 0;



		// tagliaAnnua is split at 480: 1000 gives 480 and 520, while 300 gives 300 and 0.
		if(gasPricing.getTagliaAnnua() >= 480) {
			primi480 = 480;
			successivi480 = gasPricing.getTagliaAnnua() - primi480;
		}  else {
			primi480= gasPricing.getTagliaAnnua();
		}

		//TODO Controllare le iva
		if(gasPricing.getTipologiaImposte().equals("CIV")) {
			// For code CIV the first share is multiplied by 1.1 and the rest by 1+iva; other codes
			// apply 1+iva to both. With unit price 0.9, taglia 1000 and iva 0.22: 480*0.9*1.1 =
			// 475.2 plus 520*0.9*1.22 = 570.96, total 1046.16.
			prezzoGasIvato = ((primi480*prezzoUnitario)*1.1)
					+ ((successivi480*prezzoUnitario)*(1+gasPricing.getIva()));
		} else {
			prezzoGasIvato = ((primi480*prezzoUnitario)*(1+gasPricing.getIva()) 
					+ ((successivi480*prezzoUnitario)*(1+gasPricing.getIva())));
		}


		// Turns the total into a monthly figure by dividing by a fixed 12, then rounds up to the
		// next 0.5: 1046.16/12 = 87.18, /0.5 = 174.36, ceil gives 175, *0.5 gives 87.5.
		prezzoGasIvato= Math.ceil( (prezzoGasIvato / 12)   / 0.5)* 0.5;
		// Unlike the line above, this monthly amount divides by the number of months in the map.
		// It is then rounded half up to an int for costoPacchettoMensile.
		double prezzoGas = prezzoUnitario * gasPricing.getTagliaAnnua() / nComponenti;
		int prezzoGasInt=(int)Math.round(prezzoGas);
		double prezzoGasIvatoMensile = super.arrotonda(prezzoGasIvato, 1);

		//Setto il prezzo
		prezzo.setCostoPacchettoMensile((float)prezzoGasInt);
		// Must run before resetAllGlobalVariables, because it reads this point's ACC and ADD month
		// maps.
		prezzo.setSommaImp(calcolaSommatoriaImposte(componentiAccisa,componentiAddizionali));
		prezzo.setCostoPacchettoMensileIva((float)prezzoGasIvatoMensile);
		prezzo.setPrezzoTotale(prezzoGas );
		prezzo.setPrezzoUnitario(prezzoUnitario);
		prezzo.setTagliaAnnua((float) costoTotaleTaglia);
		prezzo.setTagliaMensile((float)costoTotaleTaglia/nComponenti);
		prezzo.setVenditaAnnua((float)vendita);
		prezzo.setVenditaMensile((float)vendita/nComponenti);
		prezzo.setVersione(1);
		prezzo.setConsumoAnnuoTotale(gasPricing.getTagliaAnnua());
		prezzo.setConsumoMensileTotale(gasPricing.getTagliaAnnua()/nComponenti);
		// Clears the carry-over and month maps so the next point starts from the first band; the
		// reset runs only when this method returns normally.
		resetAllGlobalVariables();
		return prezzo;
	}




	/**
	 * Sums costoComponente and costoAcquisto of the four codes' entries over every month key of
	 * the point, and returns them under costoComponenti and costoAcquisto. Each month key must
	 * already be present in all four maps, otherwise size() is called on null.
	 */
	private Map<String, Double> getTotalCostComponentSell(GasPricingDTO gasPricing){

		Map<String, Double> totalCost=new HashMap<String, Double>();

		Double totalCostComponenti=0d;
		Double totalCostAcquisto=0d;


		for(Date competenza :gasPricing.getMapConsumi().keySet()) {

			List<ComponenteDTO> componentiDTOaccisa=componentiAccisa.get(competenza);
			List<ComponenteDTO> componentiDTOaddizionale=componentiAddizionali.get(competenza);
			List<ComponenteDTO> componentiDTOfissa=componentiFissa.get(competenza);
			List<ComponenteDTO> componentiDTOvariabile=componentiVariabile.get(competenza);



			if(componentiDTOaccisa.size()>0) {

				totalCostComponenti=totalCostComponenti+calculateComponentiCost(componentiDTOaccisa);
				totalCostAcquisto=totalCostAcquisto+calculateAcquistoCost(componentiDTOaccisa);
			}


			if(componentiDTOaddizionale.size()>0) {

				totalCostComponenti=totalCostComponenti+calculateComponentiCost(componentiDTOaddizionale);
				totalCostAcquisto=totalCostAcquisto+calculateAcquistoCost(componentiDTOaddizionale);
			}

			if(componentiDTOfissa.size()>0) {


				totalCostComponenti=totalCostComponenti+calculateComponentiCost(componentiDTOfissa);
				totalCostAcquisto=totalCostAcquisto+calculateAcquistoCost(componentiDTOfissa);
			}


			if(componentiDTOvariabile.size()>0) {


				totalCostComponenti=totalCostComponenti+calculateComponentiCost(componentiDTOvariabile);
				totalCostAcquisto=totalCostAcquisto+calculateAcquistoCost(componentiDTOvariabile);
			}

		}



		totalCost.put("costoComponenti", totalCostComponenti);
		totalCost.put("costoAcquisto", totalCostAcquisto);


		return totalCost;

	}



	/**
	 * Sums costoComponente and, as a side effect, appends each entry to ivaManagement, so passing
	 * the same list twice adds its entries twice.
	 */
	private Double calculateComponentiCost(List<ComponenteDTO> componenti){

		Double costo=0d;

		for(ComponenteDTO componente:componenti) {

			costo=costo+componente.getCostoComponente();
			ivaManagement.add(componente);

		}

		return costo;
	}


	/**
	 * calcolaScaglioneDettaglio gives a non-zero costoAcquisto only to FISSA entries, so lists for
	 * the other codes add 0 here.
	 */
	private Double calculateAcquistoCost(List<ComponenteDTO> componenti){

		Double costo=0d;

		for(ComponenteDTO componente:componenti) {

			costo=costo+componente.getCostoAcquisto();

		}

		return costo;
	}

	/**
	 * Snaps a per-unit sale price up to the smallest cug_value at or above it in
	 * cPI_Gas_PrezziUnitari: 0.8432 with catalogue values 0.84 and 0.85 returns 0.85. With no
	 * value that high it falls back to arrotonda(puVendita, 2).
	 */
	private double getPrezzoUnitario(double puVendita, Connection conn) throws Exception {
		try{
			// A new QueryManager is built on every call from the inherited driver and url.
			QueryManager qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();

			// SQLite has no TOP, so the same single-row query uses LIMIT 1 there and TOP 1 on the
			// other database type.
			if(type.equals(DB_TYPE.SQLLITE)) {
				strBuilder.append(" select cug_value from cPI_Gas_PrezziUnitari where cug_value >=");
				// puVendita is appended in Double's text form, so a very small value such as
				// 0.0001 appears in the SQL as 1.0E-4.
				strBuilder.append(puVendita);
				strBuilder.append(" order by cug_value limit 1");
			} else {

				strBuilder.append(" select top 1 cug_value from cPI_Gas_PrezziUnitari where cug_value >=");
				strBuilder.append(puVendita);
				strBuilder.append(" order by cug_value ");

			}



			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			// Only the first row is read; the ORDER BY makes it the lowest qualifying value.
			for(Map<String, Object> riga : rows) {
				return Double.parseDouble(riga.get("cug_value").toString());

			}


			return  arrotonda(puVendita, 2);

		}catch(Exception e) {
			// Any failure is printed and rethrown wrapped in a plain Exception, the same pattern
			// used by the other query methods here.
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/**
	 * Handles one month for one code. With no recorded carry-over for the code, it spreads
	 * consumption over the full band list; otherwise it restarts from the band where the previous
	 * month stopped and caps that band's size to the recorded leftover. Example: bands of 120 and
	 * 360 with 200 used leave band 2 with 280 room; next month 300 fills those 280 and the
	 * following band takes 20.
	 */
	public List<ComponenteDTO> calcoloScaglioni(List<ComponenteDTO> listComponenti, ConsumiGasDTO consumoGas, String operazione) throws Exception{
		//TODO controllare se è possibile che lo scaglione sia in warning


		int rimanenzaScaglione=0;
		int idScaglione=0;

		// Carry-over is read only when both maps have entries and this code is present in
		// rimanenzeComponenti; otherwise both values stay 0.
		if(rimanenzeComponenti.size()>0 && idScaglionePrecedente.size() >0 && rimanenzeComponenti.containsKey(operazione)) {
			rimanenzaScaglione=rimanenzeComponenti.get(operazione);
			idScaglione=idScaglionePrecedente.get(operazione);
		}

		List<ComponenteDTO> listOut = new ArrayList<ComponenteDTO>();

		if(rimanenzaScaglione == 0 && idScaglione == 0) {
			listOut= calcolaScaglioneDettaglio(listComponenti,consumoGas,operazione);
		}else if(rimanenzaScaglione > 0 || idScaglione !=0 ) {

			// Bands are kept by csc_idScagl at or above the saved id, not by csc_min; if none
			// qualify, get(0) below throws IndexOutOfBoundsException. This branch is also taken
			// when the leftover is 0 but an id is saved, and then the first kept band gets size 0.
			List<ComponenteDTO> listaComponentiRimanenza=getListaComponenti(listComponenti, idScaglione);

			//INSERISCO IN consumi DI listaComponentiRimanenza IL VALORE DI RIMANENZA
			listaComponentiRimanenza.get(0).setConsumi(rimanenzeComponenti.get(operazione));

			//RESETTO LA RIMANENZA PER EVITARE CHE ALTRI SCAGLIONI OLTRE AL PRIMO SI COMPORTINO NELLO STESSO MODO
			rimanenzeComponenti.put(operazione,0);

			//Calcolo scaglione

			listOut=calcolaScaglioneDettaglio(listaComponentiRimanenza,consumoGas,operazione);
		}

		return listOut;
	}


	/**
	 * Walks the bands in list order and takes the month's consumption, truncated to int, from each
	 * one. While more remains, a band takes its full size, or csc_max when that is smaller. The
	 * band where the rest fits takes only the rest, saves its id and unused room, and stops the
	 * walk. If consumption outlasts every band, the state maps keep whatever they held before.
	 */
	private List<ComponenteDTO> calcolaScaglioneDettaglio(List<ComponenteDTO> listComponenti, ConsumiGasDTO consumoGas, String operazione){

		List<ComponenteDTO> listOut = new ArrayList<ComponenteDTO>();
		int consumo = consumoGas.getConsumo().intValue();
		int temp=0;
		boolean restoPreso=false;


		for (ComponenteDTO current : listComponenti) {

			ComponenteDTO newComponente=new ComponenteDTO();
			// The test is strictly greater, so consumption equal to the band size ends in this
			// band with leftover 0 and its id saved.
			if (consumo > current.getConsumi()) {

				// When csc_max is below the band size, only csc_max is taken: size 500 with max
				// 400 takes 400.
				if(current.getMax()<current.getConsumi()){
					temp=current.getMax();
					consumo -= temp;
				}else{
					temp = current.getConsumi();
					consumo -= current.getConsumi();
				}
			} else {
				temp = consumo;
				// This band takes the rest of the month, so the bands after it are not charged.
				restoPreso = true;
				idScaglionePrecedente.put(operazione, current.getIdScaglione());
				rimanenzeComponenti.put(operazione, current.getConsumi()-temp);

			}

			double costoComponente=0d;
			double costoAcquisto=0d;


			// FISSA charges valore/12 for every band visited, whatever the quantity, plus temp
			// times the month's acquisto price. The other codes charge temp times valore, so VAR
			// with temp 80 and valore 0.05 gives 4.0.
			if(operazione.equals("FISSA")){
				costoComponente=(current.getValore()/12);
				costoAcquisto=temp*consumoGas.getAcquisto();
			}else{
				costoComponente=temp*current.getValore();
			}


			newComponente.setIva(current.getIva());
			newComponente.setCostoComponente(costoComponente);
			newComponente.setCostoAcquisto(costoAcquisto);
			// The new entry records the band size, not the quantity taken from it.
			newComponente.setConsumi(current.getConsumi());
			listOut.add(newComponente);
			if (restoPreso) {
				break;
			}
		}


		return listOut;
	}


	/**
	 * Returns, in their original order, the bands whose csc_idScagl is at or above idScaglione;
	 * the input list itself is not changed.
	 */
	private List<ComponenteDTO> getListaComponenti(List<ComponenteDTO> listaScaglioni, int idScaglione) {
		List<ComponenteDTO> listaComponentiAggiornata = new ArrayList<ComponenteDTO>();
		Iterator<ComponenteDTO> i= listaScaglioni.iterator();
		while (i.hasNext()) {
			ComponenteDTO componenteAggiornato = i.next();
			if(componenteAggiornato.getIdScaglione()>= idScaglione) {
				listaComponentiAggiornata.add(componenteAggiornato);
			}
		}
		return listaComponentiAggiornata;
	}


	/**
	 * Groups components by their iva value and keeps input order inside each group; keys use Float
	 * equality, so only identical iva values share a list.
	 */
	private Map<Float, List<ComponenteDTO>> accorpaIva(List<ComponenteDTO> listaComp){

		Map<Float, List<ComponenteDTO>> map= new HashMap<Float, List<ComponenteDTO>>();



		for (ComponenteDTO componenteDTO : listaComp) {
			List<ComponenteDTO> listMap=null;


			if(map.get(componenteDTO.getIva())==null){
				listMap=new ArrayList();
				listMap.add(componenteDTO);
			}else{

				listMap=map.get(componenteDTO.getIva());
				listMap.add(componenteDTO);

			}

			map.put(componenteDTO.getIva(), listMap);
		}


		return map;
	}

	// Raddoppia gli apici per poter usare il valore dentro una stringa SQL
	private String escapeSql(String valore) {
		// A null value comes back as null, and StringBuilder.append then writes the text null into
		// the query.
		if(valore == null) {
			return null;
		}
		return valore.replace("'", "''");
	}




	/**
	 * Loads ACC or ADD bands for a city and region valid on dataRif, for the given tax type id and
	 * the gas service. Only bands whose csc_min is at most the cumulative consumption are loaded,
	 * ordered by csc_min, which is the order calcolaScaglioneDettaglio consumes them in.
	 */
	private List<ComponenteDTO> getAA(String comune, String regione, Integer tipoImposta, Float consumoCumulato, String componente,String dataRif, Connection conn) throws Exception{

		List<ComponenteDTO> componenti = new ArrayList<ComponenteDTO>();
		/**
		 * Se componente -- ! Mese
		 *	Es. ['ACC', 20000, 38500]
		 *	          tariffa  =  (20000/ (38500-20000)) * 0.00201600) + 
		 *	          (18500/ (38500-20000)) * 0.00201600) + 
		 *	          ((20800-38500)/ (∞-38500)) * 0.01211800) + 
		 *	          ((20800-38500)/ (∞-38500)) * 0.01211800)
		 */

		//Controllo su data inizio e fine caa_dtInizio <=	caa_dtFine >=

		try{
			QueryManager qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("SELECT csc_idScagl,csc_min,csc_max,csc_consumi,caa_valore,caa_iva ");
			strBuilder.append("FROM cPI_Gas_AccisaAdd inner join cPI_Scaglioni on csc_idScagl=caa_idScagl inner join cPI_Citta on ");
			strBuilder.append("caa_ambito=cct_ambitoTariffario and caa_fasciaClimatica=cct_fasciaClimatica and caa_zonaClimatica=cct_zonaClimatica and caa_regione = cct_idRegione inner join cPI_Componenti on caa_idComp = cco_idCompo ");
			strBuilder.append("where cct_desc='");
			// The city is matched in upper case, and comune must not be null because toUpperCase
			// runs before escaping.
			strBuilder.append(escapeSql(comune.toUpperCase()));
			strBuilder.append("' and ");
			strBuilder.append("caa_idTipoImposte=");
			strBuilder.append(tipoImposta);
			strBuilder.append(" and ");
			strBuilder.append("( caa_dtInizio <='");
			strBuilder.append(dataRif);
			strBuilder.append("') and ");
			// A null caa_dtFine is replaced by a fixed literal so open-ended rows pass the end
			// check; both the start and end checks are inclusive.
			strBuilder.append("(COALESCE(caa_dtFine, '20600101') >='");
			strBuilder.append(dataRif);
			strBuilder.append("')");
			strBuilder.append(" and ");
			strBuilder.append("csc_min <=");
			strBuilder.append(consumoCumulato.intValue());
			strBuilder.append(" and cco_Codice ='");
			// Callers in this class pass only the literals ACC and ADD here.
			strBuilder.append(componente);
			strBuilder.append("'");
			strBuilder.append(" and csc_tipoServizio =");
			strBuilder.append(TipoServizio.GASID);
			strBuilder.append(" and cct_regione ='");
			strBuilder.append(escapeSql(regione));
			strBuilder.append("'");
			strBuilder.append(" order by csc_min ");



			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);




			for(Map<String, Object> record : rows) {
				ComponenteDTO current = new ComponenteDTO();

				// Each column goes through toString and a parse, so a null column throws
				// NullPointerException and the whole call fails as a wrapped Exception.
				current.setIdScaglione(Integer.parseInt(record.get("csc_idScagl").toString()));
				current.setConsumi(Integer.parseInt(record.get("csc_consumi").toString()));
				current.setMax(Integer.parseInt(record.get("csc_max").toString()));
				current.setMin(Integer.parseInt(record.get("csc_min").toString()));
				current.setIva(Float.parseFloat(record.get("caa_iva").toString()));
				current.setValore(Double.parseDouble(record.get("caa_valore").toString()));


				componenti.add(current);


			}




			return componenti;


		}catch(Exception e) {

			e.printStackTrace();

			throw new Exception(e);
		}


	}
	/**
	 * Performs the same band lookup as getAA for FISSA and VAR, but filters by PDR type code
	 * through cPI_TipoPdr and joins the city only on the tariff area.
	 */
	private List<ComponenteDTO> getFV(String comune, Integer tipoImposta, String tipoPdr, Float consumoCumulato, String componente, String data, Connection conn) throws Exception
	{
		List<ComponenteDTO> componenti = new ArrayList<ComponenteDTO>();

		try{

			QueryManager qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();

			strBuilder.append("SELECT csc_idScagl,csc_consumi,csc_min,csc_max, cva_valore,cva_iva ");
			strBuilder.append("FROM cPI_Gas_VariabileFissa inner join cPI_Scaglioni on cva_idScagl=csc_idScagl inner join cPI_Componenti ");
			strBuilder.append("on cva_idCompo=cco_idCompo inner join cPI_TipoPdr on ctp_id=cva_idTipoPdr inner join cPI_Citta on cva_ambito=cct_ambitoTariffario  ");
			strBuilder.append("where cct_desc='");
			strBuilder.append(escapeSql(comune.toUpperCase()));
			strBuilder.append("' and ");
			strBuilder.append("cco_Codice='");
			strBuilder.append(componente);
			strBuilder.append("'");
			strBuilder.append(" and ");
			strBuilder.append("ctp_codice='");
			strBuilder.append(escapeSql(tipoPdr));
			strBuilder.append("' and ");
			strBuilder.append("( cva_dtInizio <='");
			strBuilder.append(data);
			strBuilder.append("') and ");
			// Open-ended rows pass the end check the same way as in getAA.
			strBuilder.append("(COALESCE(cva_dtFine, '20600101') >='");
			strBuilder.append(data);
			strBuilder.append("')");
			strBuilder.append(" and ");
			strBuilder.append("csc_min <=");
			strBuilder.append(consumoCumulato.intValue());
			strBuilder.append(" order by csc_min ");



			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);




			for(Map<String, Object> record : rows) {
				ComponenteDTO current = new ComponenteDTO();

				current.setIdScaglione(Integer.parseInt(record.get("csc_idScagl").toString()));
				current.setConsumi(Integer.parseInt(record.get("csc_consumi").toString()));
				current.setMax(Integer.parseInt(record.get("csc_max").toString()));
				current.setMin(Integer.parseInt(record.get("csc_min").toString()));
				current.setValore(Double.parseDouble(record.get("cva_valore").toString()));
				current.setIva(Float.parseFloat(record.get("cva_iva").toString()));


				componenti.add(current);


			}

			return componenti;



		}catch(Exception e) {

			e.printStackTrace();

			throw new Exception(e);
		}
	}

	/**
	 * Prices each point in list order and returns a LinkedHashMap keyed by PDR, so output order
	 * follows input order. Each element must be a GasPricingDTO, otherwise the cast throws
	 * ClassCastException.
	 */
	public Map<String, Map<String, Object>> pricing(List<Object> punti, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) throws Exception {

		Map<String, Map<String, Object>> mappaPrezzi = new LinkedHashMap<String, Map<String, Object>>();
		int numeroUtenza = 1;
		// ciclo sulle utenze
		for(Object punto: punti) {

			GasPricingDTO puntoGas = (GasPricingDTO) punto;
			Map<String, Object> prezziPunto = new LinkedHashMap<String, Object>();

			// getPrezzo clears the shared state after each point, so every point's bands start
			// again from the first band.
			PrezzoGASDTO prezzo = getPrezzo(puntoGas, conn, aggDto);

			prezziPunto.put("PREZZO_PACCHETTO_MENSILE", (double)prezzo.getCostoPacchettoMensile());
			prezziPunto.put("PREZZO_PACCHETTO_MENSILE_IVATO", (double)prezzo.getCostoPacchettoMensileIva());
			prezziPunto.put("TAGLIA_ANNUA", (double)prezzo.getTagliaAnnua()); //taglia
			prezziPunto.put("TAGLIA_MENSILE", (double)prezzo.getTagliaMensile());
			prezziPunto.put("VENDITA_ANNUA", (double)prezzo.getVenditaAnnua()); //vendita
			prezziPunto.put("VENDITA_MENSILE", (double)prezzo.getVenditaMensile()); //vendita
			prezziPunto.put("VERSIONE",  (double)prezzo.getVersione());
			prezziPunto.put("PERC_RELAX", puntoGas.getPercentualeRel());
			prezziPunto.put("SOMMA_IMPOSTE", prezzo.getSommaImposte());
			prezziPunto.put("PREZZO_UNITARIO", prezzo.getPrezzoUnitario());
			// PREZZO holds the result of Math.round, a whole number, while most other entries are
			// stored as double.
			prezziPunto.put("PREZZO", Math.round(prezzo.getPrezzoTotale()));
			prezziPunto.put("CONSUMO_ANNUO_TOTALE",(double) prezzo.getConsumoAnnuoTotale());
			prezziPunto.put("CONSUMO_MENSILE_TOTALE",(double) prezzo.getConsumoMensileTotale());
			// A given dataTariffa is shown as dd/MM/yyyy; otherwise getDataTariffa derives one in
			// the same format from the validity end date.
			if(puntoGas.getDataTariffa() != null) {
				SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
				prezziPunto.put("DATA_TARIFFA", dateformat.format(puntoGas.getDataTariffa()));
			} else {
				prezziPunto.put("DATA_TARIFFA", getDataTariffa(puntoGas.getDataValiditaA(), conn));
			}

			// Only null or a single space counts as no PDR. The fallback key uses the point's
			// position, so the third point gets pdr3 even if earlier points had a PDR. A repeated
			// PDR replaces the earlier entry.
			if(puntoGas.getPdr() != null && !puntoGas.getPdr().equals(" ")) {
				mappaPrezzi.put(puntoGas.getPdr(), prezziPunto);
			} else {
				mappaPrezzi.put("pdr"+numeroUtenza, prezziPunto);
			}

			numeroUtenza++;
		}
		return mappaPrezzi;
	}

	/**
	 * Builds the grid of pm/ps pairs around a unit price using the D2 or non-D2 constraint
	 * factors. cgg_ps must be above the price and at most price times vincoloPm; cgg_pm must be at
	 * most the price and above price times vincoloPs. With price 0.8 and factors 1.1 and 0.9, ps
	 * lies in (0.8, 0.88] and pm in (0.72, 0.8].
	 */
	@Override
	public List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario,String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {

		List<GrigliaSforamentoDTO> griglia = new ArrayList<GrigliaSforamentoDTO>();

		VincoloMinMaxDTO vincoloMinMax = null;
		// A missing constraint row leaves vincoloMinMax null, and the next line then throws
		// NullPointerException.
		vincoloMinMax = getVincoloLimMaxMin(tariffaTrasporto, conn, qMan);

		double prezzoUnitarioModificato =  prezzoUnitario *  vincoloMinMax.getVincoloPm();
		double prezzoUnitarioRiModificato =  prezzoUnitario * vincoloMinMax.getVincoloPs();

		// Both bounds go through arrotonda with 6 before they enter the query text.
		prezzoUnitarioModificato = arrotonda(prezzoUnitarioModificato, 6);
		prezzoUnitarioRiModificato = arrotonda(prezzoUnitarioRiModificato, 6);

		// TODO
		// POSSO USARE SOLO POSITIVI PERCHE' PARTENDO DA UN PREZOO UNITARIO DI
		// VENDITA QUALI CHE SIA DEVO DIVENTARE MINO PER PM E MINORE UGUALE
		// PARTENDO DAL MINOREE FINO AL MASSIMO CONSEGUENTE CHE E' QUESLLO
		// MODIFICATO CMQ SE TROVA MEGLIO POSSO LASCIARE I DUE DECIMALI
		// ALMENO TRA UNA E ALTRA ETC
		try{
			// The qMan argument is replaced by a fresh QueryManager here, while the conn argument
			// is still used.
			qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();

			strBuilder.append("select distinct * ");
			strBuilder.append("from CPI_Grigliagas  ") ;
			strBuilder.append("where cgg_ps >");
			strBuilder.append(prezzoUnitario);
			strBuilder.append(" and ");
			strBuilder.append("cgg_ps<=");
			strBuilder.append(prezzoUnitarioModificato);
			strBuilder.append(" and ");
			strBuilder.append("cgg_pm <=");
			strBuilder.append(prezzoUnitario);
			strBuilder.append(" and ");
			strBuilder.append("cgg_pm>");
			strBuilder.append(prezzoUnitarioRiModificato);

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			for(Map<String, Object> riga : rows) {
				GrigliaSforamentoDTO rowGriglia = new GrigliaSforamentoDTO();

				rowGriglia.setPm(Double.parseDouble(riga.get("cgg_pm").toString()));
				rowGriglia.setPs(Double.parseDouble(riga.get("cgg_ps").toString()));

				griglia.add(rowGriglia);

			}

			return griglia;
		}catch(Exception e) {

			e.printStackTrace();

			throw new Exception(e);
		}
	}

	/**
	 * Measures how far the months stray from an even split. The even share is tagliaAnnua over the
	 * month count, passed through arrotonda with 4. Positive differences add to positivi; zero and
	 * negative ones add to negativi. Example: 1200 over 12 months gives 100, so months of 130 and
	 * 80 add 30 and -20.
	 */
	@Override
	public XtDTO calcolaXdiffT(Object pricing) {
		GasPricingDTO gasPricing = (GasPricingDTO) pricing;

		XtDTO xDiffT = new XtDTO();
		double valoriNegativi = 0;
		double valoriPositivi = 0;
		int numeroCompetenze = gasPricing.getMapConsumi().size();
		double tagliaMensile = arrotonda(gasPricing.getTagliaAnnua() / numeroCompetenze,4) ;
		for(Date competenza :gasPricing.getMapConsumi().keySet()) {
			Map<Date, ConsumiGasDTO> mapConsumi = gasPricing.getMapConsumi();
			ConsumiGasDTO consumoCurrent = mapConsumi.get(competenza);
			double diff = consumoCurrent.getConsumo() - tagliaMensile ;
			if(diff > 0 ) {
				valoriPositivi = valoriPositivi + diff;
			} else {
				valoriNegativi = valoriNegativi + diff;
			}
		}
		xDiffT.setPositivi(valoriPositivi);
		xDiffT.setNegativi(valoriNegativi);
		return xDiffT;
	}

	/**
	 * Derives a tariff date for a validity date. From cPI_Gas_AccisaAdd and from
	 * cPI_Gas_VariabileFissa it takes the valid row that ends first. It returns the later of the
	 * two end dates, or, when either row has no end date, the later of the two start dates, as
	 * dd/MM/yyyy.
	 */
	private String getDataTariffa(Date validoA, Connection conn) throws Exception {
		SimpleDateFormat dateformat = new SimpleDateFormat(dbManager.getFormat(type));
		String nowFormat = dateformat.format(validoA);
		Date maxInizioAcc = null;
		Date maxFineAcc = null;
		Date maxInizioVar = null;
		Date maxFineVar = null;
		String result = null;

		try {
			QueryManager qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select COALESCE(caa_dtFine, '20600101') as data_fine,caa_dtInizio,caa_dtFine from cPI_Gas_AccisaAdd ");
			strBuilder.append("where ");
			strBuilder.append(" ( caa_dtInizio <= '");
			strBuilder.append(nowFormat);
			strBuilder.append("') and ");
			// The end check here is strict, unlike the inclusive check in getAA and getFV, so a
			// row ending on the date itself is not picked.
			strBuilder.append("(COALESCE(caa_dtFine, '20600101') > '");
			strBuilder.append(nowFormat);
			strBuilder.append("') order by data_fine asc ");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			if(rows.size() > 0) {
				Map<String, Object> row = rows.get(0);

				// Column values are read through toString and parsed as yyyy-MM-dd, so the driver
				// has to return them in that text form.
				if(row.get("caa_dtFine") != null) {
					maxFineAcc = new Date();
					result = row.get("caa_dtFine").toString();
					maxFineAcc = new SimpleDateFormat("yyyy-MM-dd").parse(result);

					maxInizioAcc = new Date();
					result = row.get("caa_dtInizio").toString();
					maxInizioAcc = new SimpleDateFormat("yyyy-MM-dd").parse(result);

				} else {
					maxInizioAcc = new Date();
					result = row.get("caa_dtInizio").toString();
					maxInizioAcc = new SimpleDateFormat("yyyy-MM-dd").parse(result);
				}

			}

			qMan = new QueryManager(driver, url, false);
			strBuilder = new StringBuilder();

			strBuilder.append("select COALESCE(cva_dtFine, '20600101') as data_fine,cva_dtInizio,cva_dtFine from cPI_Gas_VariabileFissa ");
			strBuilder.append("where ");
			strBuilder.append(" ( cva_dtInizio <= '");
			strBuilder.append(nowFormat);
			strBuilder.append("') and ");
			strBuilder.append("(COALESCE(cva_dtFine, '20600101') > '");
			strBuilder.append(nowFormat);
			strBuilder.append("') order by data_fine asc ");

			rows = qMan.executeQuery(strBuilder.toString(), conn);

			if(rows.size() > 0) {
				Map<String, Object> row = rows.get(0);

				if(row.get("cva_dtFine") != null) {
					maxFineVar = new Date();
					result = row.get("cva_dtFine").toString();
					maxFineVar = new SimpleDateFormat("yyyy-MM-dd").parse(result);

					maxInizioVar = new Date();
					result = row.get("cva_dtInizio").toString();
					maxInizioVar = new SimpleDateFormat("yyyy-MM-dd").parse(result);

				} else {
					maxInizioVar = new Date();
					result = row.get("cva_dtInizio").toString();
					maxInizioVar = new SimpleDateFormat("yyyy-MM-dd").parse(result);

				}
			}

			// If a table has no valid row, or either side lacks the needed date, both checks
			// return null; format then throws, and the error surfaces as a wrapped Exception.
			Date resultDate = findBiggerDateIfBoth(maxFineAcc, maxFineVar);

			if(resultDate == null) {
				resultDate = findBiggerDateIfBoth(maxInizioAcc, maxInizioVar);
			}

			dateformat = new SimpleDateFormat("dd/MM/yyyy");
			result = dateformat.format(resultDate);


		} catch(Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}

		return result;
	}


	/**
	 * Ties return date1.
	 */
	private Date findBiggerDate(Date date1, Date date2) {
		if(date1.compareTo(date2) >= 0) {
			return date1;
		} else {
			return date2;
		}
	}

	/**
	 * Returns the later date only when both are non-null; every other combination returns null.
	 */
	private Date findBiggerDateIfBoth(Date maxAcc, Date maxVar) {
		if( (maxAcc != null) && (maxVar != null) ) {
			Date resultDate = findBiggerDate(maxAcc,maxVar);
			return resultDate;
		} else {
			if( (maxAcc != null) && (maxVar == null)) {
				return null;

			} else if((maxAcc == null) && (maxVar != null)){
				return null;

			} else {
				return null;
			}
		}
	}

	/**
	 * Looks up cct_regione by the exact city text, without the upper-casing done in getAA, using
	 * the caller's QueryManager. With several rows the last wins; with none it returns null.
	 */
	public String getRegioneFromComune (String comune, Connection conn, QueryManager qMan) throws Exception{
		StringBuilder strBuilder = null;
		String regione = null;

		strBuilder = new StringBuilder();
		strBuilder.append("select cct_regione from cPI_Citta ");
		strBuilder.append("where ");
		strBuilder.append("cct_desc = '");
		strBuilder.append(escapeSql(comune));
		strBuilder.append("'");

		List<Map<String, Object>>  rows = qMan.executeQuery(strBuilder.toString(), conn);


		for(Map<String, Object> riga : rows) {
			regione = riga.get("cct_regione").toString();
		}

		return regione;
	}

	/**
	 * Maps a tax code to its cti_id; the last matching row wins and no match returns null.
	 */
	public Integer getImpostaByCode(String tipoImpostaStr, Connection conn) throws Exception {
		StringBuilder strBuilder = null;
		Integer idTipoImposta =null;

		QueryManager qMan = new QueryManager(driver, url, false);
		strBuilder = new StringBuilder();

		strBuilder.append("select cti_id from cPI_TipoImposte ");
		strBuilder.append("where ");
		strBuilder.append("cti_cod = '");
		strBuilder.append(escapeSql(tipoImpostaStr));
		strBuilder.append("'");

		List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

		for(Map<String, Object> riga : rows) {
			idTipoImposta = Integer.parseInt(riga.get("cti_id").toString());
		}

		return idTipoImposta;
	}

	/**
	 * Reads margine and perceRelax for a campaign, the city's tariff area and a tagliaAnnua inside
	 * the consumption range, where a missing upper bound is replaced by a fixed cap. The tax code
	 * maps to Civile for CIV and Altro otherwise and must equal cti_desc, where a missing type
	 * counts as Altro. With several rows the last wins; with none the returned CampagnaDTO is new
	 * and unset.
	 */
	public  CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua, String comune, String tipoImposta, Connection conn, QueryManager qMan) throws Exception {


		CampagnaDTO campagnaInfo = new CampagnaDTO();

		try{

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select * from cPI_Citta ");
			strBuilder.append("left join cPI_ConsumoCampagnaGas on cct_ambitoTariffario = ccg_ambitoTariffario  ");
			strBuilder.append("left join cPI_TipoImposte on ccg_idTipoImposte = cti_id ");
			strBuilder.append("where cct_desc ='");
			strBuilder.append(escapeSql(comune));
			strBuilder.append("' and ");
			strBuilder.append("ccg_idCam =");
			strBuilder.append(idCampagna);
			strBuilder.append(" and " + tagliaAnnua + " between ccg_consumoDa and COALESCE(ccg_cosumoA, 999999)");
			strBuilder.append(" and CASE WHEN '" + escapeSql(tipoImposta) + "' = 'CIV' THEN 'Civile' ELSE 'Altro' END = COALESCE(cti_desc, 'Altro')");


			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			for(Map<String, Object> riga : rows) {

				campagnaInfo.setMargine(Float.parseFloat(riga.get("ccg_margine").toString())); 
				campagnaInfo.setPercRelax(Float.parseFloat(riga.get("ccg_perceRelax").toString()));
			}

			return campagnaInfo;


		}catch(Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}




	} 

	/**
	 * Replaces every shared collection with a new empty one instead of clearing it, so a reference
	 * kept elsewhere still sees the old contents.
	 */
	private void resetAllGlobalVariables() {
		rimanenzeComponenti = new HashMap<String, Integer>();
		idScaglionePrecedente = new HashMap<String, Integer>();
		componentiAccisa = new LinkedHashMap<Date, List<ComponenteDTO>>();
		componentiAddizionali = new LinkedHashMap<Date, List<ComponenteDTO>>();
		componentiFissa = new LinkedHashMap<Date, List<ComponenteDTO>>();
		componentiVariabile = new LinkedHashMap<Date, List<ComponenteDTO>>();
		ivaManagement = new ArrayList<ComponenteDTO>();
		componentiIvaMap = new HashMap<Float, List<ComponenteDTO>>();
	}

	/**
	 * Always returns null in this gas configurator.
	 */
	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto, Float tagliaAnnua, Float potenzaContatore, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Picks the constraint row VINCOLD2 when tariffaTrasporto is exactly D2, and VINCOLNOD2
	 * otherwise, including null. With several rows the last wins; with none it returns null, in
	 * which case getGriglia throws.
	 */
	public VincoloMinMaxDTO getVincoloLimMaxMin(String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {


		VincoloMinMaxDTO vincol = null;  //cvi_vincolPs vincolPs  cvi_vincolPm	vincolPm cvi_vincolCode vincolCode  cvi_vincolDesc
		String VINCOLID2 = "VINCOLD2";
		String VINCOLNOD2 = "VINCOLNOD2";
		String TARTRASPD2 = "D2";

		try{

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select  cvi_vincolPs,cvi_vincolPm,cvi_vincolCode,cvi_vincolDesc ");
			strBuilder.append("from cPI_Vincoli_PsPm  ");
			strBuilder.append("where cvi_vincolCode = ");
			if ((tariffaTrasporto!=null) && (tariffaTrasporto.equals(TARTRASPD2))){
				strBuilder.append(" '"+VINCOLID2+"'");
			}else{
				strBuilder.append(" '"+VINCOLNOD2+"'");
			}

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			if(rows.size()>0){
				for(Map<String, Object> riga : rows) {
					vincol = new VincoloMinMaxDTO();
					vincol.setVincoloPs(Float.parseFloat(riga.get("cvi_vincolPs").toString()));
					vincol.setVincoloPm(Float.parseFloat(riga.get("cvi_vincolPm").toString()));
					vincol.setVincoloCode(riga.get("cvi_vincolCode").toString());
					vincol.setVincoloDesc(riga.get("cvi_vincolDesc").toString());
				}

				return vincol;}

			return vincol;


		}catch(Exception e) {

			e.printStackTrace();

			throw new Exception(e);
		}


	}

	/**
	 * Adds up costoComponente of every entry in both maps across all months; getPrezzo passes the
	 * current point's ACC and ADD maps. Two months with ACC entries of 1.5 and 2.0 and an ADD
	 * entry of 0.3 each give 4.1.
	 */
	public Double calcolaSommatoriaImposte(	Map<Date, List<ComponenteDTO>> componentiAccisaPar,	Map<Date, List<ComponenteDTO>> componentiAddizionaliPar){

		Double sommatoria = new Double(0);
		Set listCompAccise = componentiAccisaPar.keySet();
		Iterator iter = listCompAccise.iterator();
		while(iter.hasNext()){
			Object key = iter.next();
			List<ComponenteDTO> value = componentiAccisaPar.get(key);
			for (ComponenteDTO comSin : value) {
				sommatoria=sommatoria+comSin.getCostoComponente();
			}
		}


		Set listCompAddizionali = componentiAddizionaliPar.keySet();
		Iterator iterAdd = listCompAddizionali.iterator();
		while(iterAdd.hasNext()){
			Object key = iterAdd.next();
			List<ComponenteDTO> value = componentiAddizionaliPar.get(key);
			for (ComponenteDTO comSin : value) {
				sommatoria=sommatoria+comSin.getCostoComponente();
			}
		}

		return sommatoria;


	}

	/**
	 * Always returns null in this gas configurator.
	 */
	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(String nomeProdotto, int idCampagna, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Always returns null in this gas configurator.
	 */
	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi, int numeroSim, Connection conn, QueryManager qMan)
			throws Exception {
		return null;
	}

	/**
	 * Loads the promos for a campaign whose service combination matches all four flags exactly; an
	 * empty list means no match.
	 */
	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(Integer idCampagna, boolean flagEnergia,
			boolean flagGas, boolean flagAdsl, boolean flagVoce, Connection conn, QueryManager qMan) throws Exception {

		List<MobilePromoDTO> mobProToReturn = new ArrayList<MobilePromoDTO>();

		try{
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select ");
			strBuilder.append(" cmp_id,cmp_idCampagna,cmp_costoAttivazione,cmp_costoMese,cmp_costoMeseIva, ");
			strBuilder.append(" cmp_dataInzioValid,cmp_dataFineValid,ccs_codiceCombEnergia,ccs_codiceCombGas,ccs_codiceCombAdsl,ccs_codiceCombVoce ");
			strBuilder.append(" from cPI_MobilePromo join Cpi_CombinazioneServizi on cpi_idcodcombpac = ccs_idcombinazione ");
			strBuilder.append("where cmp_idCampagna = ");
			// The campaign id is compared as a quoted literal.
			strBuilder.append("'" + idCampagna + "'");

			// On SQLite the flags are written as 1 or 0; on the other database type they are
			// written as quoted true or false.
			if(type.equals(DB_TYPE.SQLLITE)) {
				strBuilder.append(" and ccs_codiceCombEnergia = ");
				strBuilder.append((flagEnergia)?"1":"0");
				strBuilder.append(" and ccs_codiceCombGas = ");
				strBuilder.append((flagGas)?"1":"0");
				strBuilder.append(" and ccs_codiceCombAdsl = ");
				strBuilder.append((flagAdsl)?"1":"0");
				strBuilder.append(" and ccs_codiceCombVoce = ");
				strBuilder.append((flagVoce)?"1":"0");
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

			if(rows.size()>0){
				for(Map<String, Object> rowSin : rows) {

					MobilePromoDTO mobile = new MobilePromoDTO();
					// Every cmp_ column is cast to String, so a non-String column value throws
					// ClassCastException. cmp_idCampagna goes through a double, so "12.0" is
					// accepted and truncated.
					mobile.setId(Integer.parseInt((String) rowSin.get("cmp_id")));
					mobile.setIdCampagna((int)Double.parseDouble((String) rowSin.get("cmp_idCampagna")));
					mobile.setCostoAttivazione(Double.valueOf((String) rowSin.get("cmp_costoAttivazione")));
					mobile.setCostoMese(Double.valueOf((String) rowSin.get("cmp_costoMese")));
					mobile.setCostoMeseIva(Double.valueOf((String) rowSin.get("cmp_costoMeseIva")));
					mobile.setDataInzioValid((String) rowSin.get("cmp_dataInzioValid"));
					mobile.setDataFineValid((String) rowSin.get("cmp_dataFineValid"));

					// Only the string 1 sets a flag to true. Any other non-null value sets false,
					// and a null column leaves the DTO's default.
					if(rowSin.get("ccs_codiceCombEnergia") != null) {
						if(rowSin.get("ccs_codiceCombEnergia").equals("1")) {
							mobile.setCodiceCombEnergia(true);
						} else {
							mobile.setCodiceCombEnergia(false);
						}
					}

					if(rowSin.get("ccs_codiceCombGas") != null) {
						if(rowSin.get("ccs_codiceCombGas").equals("1")) {
							mobile.setCodiceCombGas(true);
						} else {
							mobile.setCodiceCombGas(false);
						}
					}

					if(rowSin.get("ccs_codiceCombAdsl") != null) {
						if(rowSin.get("ccs_codiceCombAdsl").equals("1")) {
							mobile.setCodiceCombAdsl(true);
						} else {
							mobile.setCodiceCombAdsl(false);
						}
					}

					if(rowSin.get("ccs_codiceCombVoce") != null) {
						if( rowSin.get("ccs_codiceCombVoce").equals("1")) {
							mobile.setCodiceCombVoce(true);
						} else {
							mobile.setCodiceCombVoce(false);
						}
					}

					mobProToReturn.add(mobile);
				}
				return mobProToReturn;
			}else{
				return mobProToReturn;
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}


	
	
}
