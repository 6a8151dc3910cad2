package com.tormero.pricing.service;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.domain.ResponsePrincing;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.ResultSforamentoDTO;
import com.tormero.pricing.dto.ScontiMobileDto;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * Interfaccia che espone i metodi da utilizzare per la gestione
 * della tecnologia
 * del modulo di pricing.
 */
public interface ConfiguratoreService {

		/**
		 * Keys of the inner maps returned by pricing. Producers and readers must use these exact
		 * strings, so renaming a value breaks every reader.
		 */
		public final static String PREZZO_PACCHETTO_MENSILE = "PREZZO_PACCHETTO_MENSILE";
		public final static String PREZZO_PACCHETTO_MENSILE_IVATO = "PREZZO_PACCHETTO_MENSILE_IVATO";
		public final static String PREZZO_PACCHETTO_ATTIVAZIONE = "PREZZO_PACCHETTO_ATTIVAZIONE";
		public final static String TAGLIA_ANNUA = "TAGLIA_ANNUA";
		public final static String TAGLIA_MENSILE = "TAGLIA_MENSILE";
		public final static String VENDITA_ANNUA = "VENDITA_ANNUA";
		public final static String VENDITA_MENSILE = "VENDITA_MENSILE";
		public final static String VERSIONE ="VERSIONE";
		
		public final static String PERC_RELAX = "PERC_RELAX";
		public final static String SOMMA_IMPOSTE = "SOMMA_IMPOSTE";
		
		public final static String PREZZO = "PREZZO";
		/**
		 * The stored key is "PREZZO_IVA", not the constant's name, so readers must use the
		 * constant and not a literal built from its name.
		 */
		public final static String PREZZO_IVATO = "PREZZO_IVA";
		public final static String PREZZO_UNITARIO = "PREZZO_UNITARIO";
		public final static String DATA_TARIFFA = "DATA_TARIFFA";
		public final static String POTENZA = "POTENZA";
		public final static String CONSUMO_ANNUO_TOTALE = "CONSUMO_ANNUO_TOTALE";
		public final static String CONSUMO_MENSILE_TOTALE = "CONSUMO_MENSILE_TOTALE";
		
		/**
		 * Like TOTALE_COSTO_VOCE below, these are plain map keys; each implementation fills only
		 * the ones it needs.
		 */
		public final static String SOMMA_IMPOSTE_ENERGIA = "SOMMA_IMPOSTE_ENERGIA";
		public final static String MAPPA_CONSUMI = "MAPPA_CONSUMI";
		public final static String TOTALE_COSTO_VOCE = "TOTALE_COSTO_VOCE";
		public final static String TOTALE_COSTO_IVATO_VOCE = "TOTALE_COSTO_IVATO_VOCE";
		public final static String TOTALE_COSTO_ATT_VOCE = "TOTALE_COSTO_ATT_VOCE";
		public final static String TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO = "TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO";
		public final static String TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO_IVA = "TOTALE_COSTO_VOCE_MINUTI_VERSO_FISSO_IVA";
		public final static String TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE = "TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE";
		public final static String TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE_IVA = "TOTALE_COSTO_VOCE_MINUTI_VERSO_MOBILE_IVA";
	
	
	
	/**
	 * Recupera il prezzo dei singoli servizi
	 * @param List<Object> listaServizi - lista di oggetti da processare
	 * @param Connection conn - connessione a db (utile in caso di transaction)
	 * @param QueryManager qMan - query manager per le query SQL
	 * @param AggiuntivoDTO aggDto - DTO che contiene le informazioni riguardanti l'offerta
	 * @return Map<String, Map<String, Object>> mappaPrezzi - struttura dati che contiene i prezzi suddivisi per servizio
	 */
	public Map<String, Map<String, Object>> pricing(List<Object> listaServizi, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) throws Exception;
	
	/**
	 * Recupera le informazioni relative allo sforamento
	 * @param Object pricing - DTO del punto prezzato (EnergiaPricingDTO o GasPricingDTO)
	 * @param Float prezzoUnitario - prezzo unitario del punto
	 * @param Float prezzoEe - prezzo mensile del punto
	 * @param int tipo - tipo di servizio (TipoServizio.*ID)
	 * @param int idCampagna - idCampagna da utilizzare
	 * @param float percRelax - percentuale relax
	 * @param Connection conn - connessione al DB (per in caso di transaction)
	 * @param QueryManager qMan - query manager per le query sql
	 * @return List<ResultSforamentoDTO> lisc - struttura dati con le informazioni riguardanti lo sforamento
	 * @throws Exception
	 */
	public List<ResultSforamentoDTO> getSforamento(Object pricing, Float prezzoUnitario, Float prezzoEe,
			int tipo, int idCampagna, float percRelax, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Recupera la campagna per il tipo di trading richiesto
	 * @param int idCampagna - idCampagna da utilizzare
	 * @param Float tagliaAnnua - taglia annua del cliente
	 * @param Connection conn - connessione al DB per transazioni
	 * @param QueryManager qMan - query manager per le query SQL
	 * @return CampagnaDTO campagna - struttura dati contenente le informazioni sulla campagna
	 * @throws Exception
	 */
	public CampagnaDTO getCampagna(int idCampagna, Float tagliaAnnua, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Recupera la campagna per il tipo di trading richiesto (EE)
	 * @param int idCampagna - idCampagna da utilizzare
	 * @param String codiceTrasporto - trasporto
	 * @param Float tagliaAnnua - taglia annua del cliente
	 * @param Connection conn - connessione al DB per transazioni
	 * @param QueryManager qMan - query manager per le query SQL
	 * @return CampagnaDTO campagna - struttura dati contenente le informazioni sulla campagna
	 * @throws Exception
	 */
	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto, Float tagliaAnnua, Float potenzaContatore, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Recupera la campagna per il tipo di trading richiesto (GAS)
	 * @param int idCampagna - idCampagna da utilizzare
	 * @param Float tagliaAnnua - taglia annua del cliente
	 * @param String comune - comune del cliente
	 * @param String tipoImposta - tipoImposta
	 * @param Connection conn - connessione al DB per transazioni
	 * @param QueryManager qMan - query manager per le query SQL
	 * @return CampagnaDTO campagna - struttura dati contenente le informazioni sulla campagna
	 * @throws Exception
	 */
	public CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua, String comune, String tipoImposta, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Recupera il costo di attivazione del singolo servizio della campagna
	 * @param String tipoServizio - Descrizione del servizio in chiaro
	 * @param int idCampagna - id della campagna da utilizzare
	 * @param Connection conn - connessione al data per transazioni
	 * @param QueryManager qMan - query manager per le query sql
	 * @return Float costoAttivazione
	 * @throws Exception
	 */
	public Float getCostoAttivazioneServizio(String tipoServizio, int idCampagna, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Recupera data inizio validità della tariffa in base al tipo di servizio e al data servizio
	 * @param int tipoServizio - tipo di servizio richiesto (es. 1, 2, 3)
	 * @param int idCampagna - utilizzato per discriminare la tariffa al fine di distinguere le promozioni utente
	 * @param Connection conn - parametro utilizzato per le transazioni
	 * @param QueryManager qMan - query manager per il recupero delle informazioni dal db
	 * @return String data - data inizio validità della tariffa
	 * @throws Exception
	 */
	public String getDataFromCampagna(int idCampagna, int tipoServizio, Connection conn, QueryManager qMan) throws Exception;
	
	
	/**
	 * Recupera il costo acquisto tipo di servizio e al data servizio
	 * @param int tipoServizio - tipo di servizio richiesto (es. 1, 2, 3)
	 * @param int idCampagna - utilizzato per discriminare la tariffa al fine di distinguere le promozioni utente
	 * @param Connection conn - parametro utilizzato per le transazioni
	 * @param QueryManager qMan - query manager per il recupero delle informazioni dal db
	 * @return CampagnaDTO campagna - campagna con il costo acquisto recuperato dal db in base ai parametri in ingresso
	 * @throws Exception
	 */
	public CampagnaDTO getCostoAcquistoFromCampagna(int idCampagna, int tipoServizio, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Recupera il valore IVA dalla tabella db per tipo servizio
	 * @param int tipoServizio - tipo di servizio richiesto, determina il valore da estrapolare dal DB
	 * @param Connection conn - connessione al DB per le transazioni
	 * @param QueryManager qMan - query manager per le query sql
	 * @return Float iva - iva in base all'offerta
	 * @throws Exception
	 */
	public Float getIvaByDB(int idCampagna, int tipoServizio, Connection conn, QueryManager qMan) throws Exception;
	
	/**
	 * Formatta l'iva in base al dato recuperato da db
	 * @param Float iva - iva da formattare
	 * @return Float formattedIva - iva formattata
	 * @throws Exception
	 */
	public Float formatIva(Float iva) throws Exception;
	
	
	
	/**
	 * Returns the SDC entries for an energy offer, filtered by the customer's tariff type and the
	 * meter power.
	 */
	public List<ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc> getSDCFromDbEnergia(String dataStipula, String tipoTariffa,float potenza, Connection conn, QueryManager qMan) throws Exception;


	/**
	 * Gas SDC entries depend only on the comune, matched through its tariff area.
	 */
	public List<ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc> getSDCFromDbGas(String comune, Connection conn, QueryManager qMan) throws Exception;

	
	/**
	 * Looks up mobile products by product description within one campaign.
	 */
	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(String descrizioneProdotto, int idCampagna, Connection conn, QueryManager qMan) throws Exception;

	/**
	 * Returns the mobile discounts for a given number of services and SIMs.
	 */
	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi, int numeroSim, Connection conn, QueryManager qMan) throws Exception;

	/**
	 * The four flags describe the service combination. In ConfiguratoreAdsl each one becomes an
	 * equality filter, so a row matches only when all four agree.
	 */
	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(Integer idCampagna, boolean codice_offerta_energia,
			boolean codice_offerta_gas, boolean codice_offerta_adsl, boolean codice_offerta_voce, Connection conn, QueryManager qMan) throws Exception;

	/**
	 * ConfiguratoreAdsl returns null here, so callers must handle a missing region.
	 */
	public String getRegioneFromComune(String comune, Connection conn, QueryManager qMan) throws Exception;
	

}
