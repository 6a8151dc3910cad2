/*
 * Drives the pricing chain through its public entry point: each test gets a fresh in-memory SQLite
 * database, builds an XML request from the string helpers, unmarshals it with JAXB and prices it
 * through ConfiguratoreCentralizzato. The tests then read the per-service offers and the package
 * totals, comparing floating-point figures within D. Some call the energia and gas configurators
 * or QueryManager directly, and a few alter the tables first to force a failure.
 */
package com.tormero.pricing;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormero.pricing.db.DbManager;
import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.domain.ObjectFactory;
import com.tormero.pricing.domain.Pricing;
import com.tormero.pricing.domain.ResponsePrincing;
import com.tormero.pricing.domain.ResponsePrincing.PricingEnergiaResponse;
import com.tormero.pricing.domain.ResponsePrincing.PricingGasResponse;
import com.tormero.pricing.dto.AdslPricingDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.ConsumiGasDTO;
import com.tormero.pricing.dto.GasPricingDTO;
import com.tormero.pricing.dto.ResultSforamentoDTO;
import com.tormero.pricing.pricing.DB_TYPE;
import com.tormero.pricing.service.ConfiguratoreService;
import com.tormero.pricing.service.impl.ConfiguratoreCentralizzato;
import com.tormero.pricing.service.impl.ee.ConfiguratoreEnergia;
import com.tormero.pricing.service.impl.gas.ConfiguratoreGas;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Prices requests against src/test/resources/dati-test.sql; every expected figure is worked out
 * from that data in the comments.
 */
class ConfiguratoreCentralizzatoTest {

	/**
	 * Tolerance for every floating-point assertion; float results such as 117.0588 carry rounding
	 * noise well below it.
	 */
	private static final double D = 0.001;

	private Map<String, Object> conf = new HashMap<String, Object>();
	private QueryManager qMan;
	private Connection conn;

	/**
	 * Runs before each test, so each test has its own database and the tests that drop or update
	 * tables cannot affect the others.
	 */
	@BeforeEach
	void apriDatabase() throws Exception {
		// conf is what each ConfiguratoreCentralizzato and configurator receives, while
		// QueryManager is built from the same literals.
		conf.put(DbManager.DBTYPE, DB_TYPE.SQLLITE);
		conf.put(DbManager.DRIVER, "org.sqlite.JDBC");
		conf.put(DbManager.URL, "jdbc:sqlite::memory:");
		qMan = new QueryManager("org.sqlite.JDBC", "jdbc:sqlite::memory:", true);
		// The connection the database lives in; every helper below hands this one to the pricing
		// code.
		conn = qMan.openConnection("org.sqlite.JDBC", "jdbc:sqlite::memory:");
		// Schema first, then the test rows.
		Esempio.eseguiScript(risorsa("/schema.sql"), conn);
		Esempio.eseguiScript(risorsa("/dati-test.sql"), conn);
	}

	@AfterEach
	void chiudiDatabase() {
		// Closing the connection discards the in-memory database with it.
		qMan.closeConnection(conn);
	}

	private static String risorsa(String nome) throws Exception {
		// A missing resource yields a null stream and a NullPointerException at readAllBytes.
		try (InputStream in = ConfiguratoreCentralizzatoTest.class.getResourceAsStream(nome)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// --- requests ---

	private static Pricing richiesta(String... servizi) throws Exception {
		// The service fragments are joined as given under one pricing root, so a request may carry
		// any mix of services.
		String xml = "<pricing>" + String.join("", servizi) + "</pricing>";
		return (Pricing) JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller().unmarshal(new StringReader(xml));
	}

	/** A D2 POD of 3 kW from January, one month per consumption, purchase 10 a month. */
	private static String pod(String misuratore, int campagna, int... consumi) {
		// Every month puts its whole consumption in F1 and none in F2 or F3, so the band split
		// never changes a figure.
		StringBuilder xml = new StringBuilder("<dettaglioEnergia><dataInizioValidita>01/01/2026</dataInizioValidita>"
				+ "<dataFineValidita>31/12/2026</dataFineValidita><campagnaOfferta>" + campagna + "</campagnaOfferta>"
				+ "<tariffaTrasporto>D2</tariffaTrasporto><misuratore>" + misuratore + "</misuratore>"
				+ "<potenzaContatore>3</potenzaContatore><consumi>");
		// Month numbers follow argument order from 1, so pod(..., 400, 100) gives 400 in month 1
		// and 100 in month 2.
		for (int mese = 1; mese <= consumi.length; mese++) {
			int c = consumi[mese - 1];
			xml.append("<competenza><meseRiferimento>" + mese + "</meseRiferimento><consumo>" + c + "</consumo><consumoF1>" + c
					+ "</consumoF1><consumoF2>0</consumoF2><consumoF3>0</consumoF3><costoAcquisto>10</costoAcquisto></competenza>");
		}
		return xml.append("</consumi><tipoTariffa>R</tipoTariffa></dettaglioEnergia>").toString();
	}

	/**
	 * extra is spliced after dataStipula; consumoEnergiaStimato passes modStimaEnergia through it
	 * and the other tests pass an empty string.
	 */
	private static String energia(String extra, String... pod) {
		return "<datiEnergia>" + String.join("", pod) + "<idCampagnaAttivazione>1</idCampagnaAttivazione>"
				+ "<dataStipula>01/01/2026</dataStipula>" + extra + "</datiEnergia>";
	}

	/** One C1 PDR with civil taxes from January, one month per consumption. */
	private static String gas(int campagna, String comune, String dataTariffa, int... consumi) {
		// With dataTariffa null the element is left out entirely.
		StringBuilder xml = new StringBuilder("<datiGas><dettaglioGas><dataInizioValidita>01/01/2026</dataInizioValidita>"
				+ "<dataFineValidita>31/12/2026</dataFineValidita><misuratore>PDR1</misuratore>"
				+ (dataTariffa == null ? "" : "<dataTariffa>" + dataTariffa + "</dataTariffa>")
				+ "<campagnaOfferta>" + campagna + "</campagnaOfferta><comuneFornitura>" + comune + "</comuneFornitura>"
				+ "<tipologiaImposte>CIV</tipologiaImposte><tipologiaPDR>C1</tipologiaPDR><consumi>");
		// consumoCumulato is the running total: for 80 and 60 the months carry 80 and 140.
		int cumulato = 0;
		for (int mese = 1; mese <= consumi.length; mese++) {
			cumulato += consumi[mese - 1];
			xml.append("<competenza><meseRiferimento>" + mese + "</meseRiferimento><consumoCumulato>" + cumulato
					+ "</consumoCumulato><consumo>" + consumi[mese - 1] + "</consumo></competenza>");
		}
		return xml.append("</consumi></dettaglioGas><idCampagnaAttivazione>2</idCampagnaAttivazione></datiGas>").toString();
	}

	/**
	 * One POTS line on RTG with one extra number and the SEGR option, campaign 3 for both pricing
	 * and activation.
	 */
	private static final String VOCE = "<datiVoce><dettaglioVoce><dataInizioValidita>01/01/2026</dataInizioValidita>"
			+ "<dataFineValidita>31/12/2026</dataFineValidita><idCampagna>3</idCampagna><minutiFisso>300</minutiFisso>"
			+ "<minutiMobile>100</minutiMobile><lineaVoce><numeroLinee>1</numeroLinee><operatore>TI</operatore>"
			+ "<numeroAggiuntivi>1</numeroAggiuntivi><opzioneLinea><codiceOpzione>SEGR</codiceOpzione></opzioneLinea>"
			+ "<tipoLinea>POTS</tipoLinea><tipoRete>RTG</tipoRete></lineaVoce></dettaglioVoce>"
			+ "<idCampagnaAttivazione>3</idCampagnaAttivazione></datiVoce>";

	/**
	 * tipoAdsl picks the bundle; erroriDiServizio passes an unknown one to provoke the bundle
	 * error.
	 */
	private static String adsl(String tipoAdsl) {
		return "<datiAdsl><dettaglioAdsl><dataInizioValidita>01/01/2026</dataInizioValidita>"
				+ "<dataFineValidita>31/12/2026</dataFineValidita><idCampagna>4</idCampagna><tipoAdsl>" + tipoAdsl + "</tipoAdsl>"
				+ "<opzioniLinea><codiceOpzione>IPFISSO</codiceOpzione></opzioniLinea></dettaglioAdsl>"
				+ "<idCampagnaAttivazione>4</idCampagnaAttivazione></datiAdsl>";
	}

	/** Two SIMs of product 102 with the package 101. */
	private static String mobile(int campagna, int numeroServizi) {
		String sim = "<dettaglioMobile><dataInizioValidita>01/01/2026</dataInizioValidita><dataFineValidita>31/12/2026</dataFineValidita>"
				+ "<idCampagna>5</idCampagna><tipoPacchetto>102</tipoPacchetto><numeroSim>1</numeroSim></dettaglioMobile>";
		// The identical SIM detail goes in twice, so the response holds two offers of one SIM
		// each.
		return "<datiMobile>" + sim + sim + "<idCampagnaAttivazione>" + campagna + "</idCampagnaAttivazione><numserv>"
				+ numeroServizi + "</numserv><pacchettoPromo>101</pacchettoPromo></datiMobile>";
	}

	private ResponsePrincing prezza(String... servizi) throws Exception {
		// A new ConfiguratoreCentralizzato per call, so nothing carries over between requests;
		// secondaChiamataSullaStessaIstanza covers reuse.
		return new ConfiguratoreCentralizzato(conf).calculatePackagePrice(richiesta(servizi), conn, qMan);
	}

	// --- one test a job ---

	@Test
	void connessioneERigheLette() throws Exception {
		// Rows come back as maps keyed by column name.
		List<Map<String, Object>> righe = qMan.executeQuery("select cts_id, cts_desc from cPI_TipoServizio order by cts_id", conn);

		// The test data holds two service types.
		assertEquals(2, righe.size());
		// The id reads back as the String "3", so comparisons on it must use strings.
		assertEquals("3", righe.get(0).get("cts_id"));
		assertEquals("WLR", righe.get(0).get("cts_desc"));
		// A failing query throws rather than returning an empty list.
		assertThrows(Exception.class, () -> qMan.executeQuery("select * from cPI_Inesistente", conn));
	}

	@Test
	void offertaEnergia() throws Exception {
		// January 400 kWh: QESR 4 + QFSR 1 + QPSR 1 + losses 1 + IMP 0.02 * 400 = 15; February 100 kWh:
		// 1 + 1 + 1 + 1 + no taxed kWh = 4. Size 5 * round(250 / 5) * 2 = 500 kWh; sale 19 / (1 - 0.1 -
		// 0.1 / 2) = 22.35, 0.0447 a kWh, listed up to 0.06: 0.06 * 500 / 2 = 15 a month, 15 * 1.1 = 16.5.
		ResponsePrincing risposta = prezza(energia("", pod("POD1", 1, 400, 100)));

		// Offers are read by index; with one POD the first is its offer.
		PricingEnergiaResponse.ResponseOfferta offerta = risposta.getPricingEnergiaResponse().getResponseOfferta().get(0);
		// A null error means the energia service priced without failing.
		assertNull(risposta.getPricingEnergiaResponse().getError());
		assertEquals("POD1", offerta.getMisuratore());
		assertEquals(15f, offerta.getCostoPacchettoMensile(), D);
		assertEquals(16.5f, offerta.getCostoPacchettoMensileIva(), D);
		assertEquals(19f, offerta.getTagliaAnnuale(), D);
		assertEquals(500f, offerta.getConsumoAnnuoTotale(), D);
		assertEquals(8d, offerta.getSumImpE(), D);
		assertEquals("01/01/2025", offerta.getDataTariffa());
		// Antitrust: PS is the unit price 0.06, PM its half.
		assertEquals(0.06f, offerta.getPrezzoSforamentoMancatoConsumo().getPrezzoSforamento(), D);
		assertEquals(0.03f, offerta.getPrezzoSforamentoMancatoConsumo().getPrezzoMancatoConsumo(), D);
		assertEquals("EPS06EPM03", offerta.getPrezzoSforamentoMancatoConsumo().getCodice());
		// The two Residente rows for 0-3 kW, newest first, each with 15 * 12 - 8 of cost without taxes.
		assertEquals(2, offerta.getSdc().size());
		// The SDC start comes back in the database's year-month-day time form, unlike the
		// day/month/year of dataTariffa.
		assertEquals("2026-01-01 00:00:00", offerta.getSdc().get(0).getDataInizio());
		assertEquals(172d, offerta.getSdc().get(1).getCostoTotSenImpE(), D);
		// Activation is reported once at service level, not per offer.
		assertEquals(20f, risposta.getPricingEnergiaResponse().getCostoAttivazionePacchetto(), D);
	}

	@Test
	void offertaGas() throws Exception {
		// January 80: ACC 0.8, ADD 0.4, FISSA 10 + 80 * 0.5, VAR 4. February 60 goes on from the 20 left
		// in the first band: ACC 0.2 + 0.8, ADD 0.3, FISSA 10 + 30, VAR 3. Size 29.5 + 70 = 99.5; sale
		// 99.5 / 0.85 = 117.06, 0.836 a Smc, listed up to 0.85: 0.85 * 140 / 2 = 59.5, 60 a month;
		// with IVA 140 * 0.85 * 1.1 / 12 = 10.9, up to 11.
		ResponsePrincing risposta = prezza(gas(2, "Testa", null, 80, 60));

		PricingGasResponse.ResponseOfferta offerta = risposta.getPricingGasResponse().getResponseOfferta().get(0);
		assertNull(risposta.getPricingGasResponse().getError());
		assertEquals(60f, offerta.getCostoPacchettoMensile(), D);
		assertEquals(11f, offerta.getCostoPacchettoMensileIva(), D);
		assertEquals(99.5f, offerta.getTagliaAnnuale(), D);
		// The annual sale stays unrounded, unlike the monthly costs.
		assertEquals(117.0588f, offerta.getVenditaAnnuale(), D);
		assertEquals(2.5d, offerta.getSumImpG(), D);
		// The average month: (80 + 60) / 2 = 70.
		assertEquals(70f, offerta.getConsumoMensileTotale(), D);
		// Antitrust: PS is the unit price 0.85, PM the grid PM nearest to its half, 0.425.
		assertEquals(0.85f, offerta.getPrezzoSforamentoMancatoConsumo().get(0).getPrezzoSforamento(), D);
		assertEquals(0.425f, offerta.getPrezzoSforamentoMancatoConsumo().get(0).getPrezzoMancatoConsumo(), D);
		assertEquals("GPS085GPM0425", offerta.getPrezzoSforamentoMancatoConsumo().get(0).getCodice());
		// One SDC row here against two for energia.
		assertEquals(1, offerta.getSdc().size());
		assertEquals(900f, offerta.getSdc().get(0).getStimaSpesaRif(), D);
		assertEquals(717.5d, offerta.getSdc().get(0).getCostoTotSenImpG(), D);
		assertEquals(30f, risposta.getPricingGasResponse().getCostoAttivazionePacchetto(), D);
	}

	@Test
	void offertaVoce() throws Exception {
		// Packages 10 + 5, line 15, network 2, extra number 1.5, option 2: 35.5; with IVA 43.31, 43.3,
		// formatted to 43.5. Activation 5 + 40 + the service's 25 = 70.
		ResponsePrincing risposta = prezza(VOCE);

		ResponsePrincing.PricingVoceResponse.ResponseOfferta offerta = risposta.getPricingVoceResponse().getResponseOfferta().get(0);
		assertNull(risposta.getPricingVoceResponse().getError());
		assertEquals(35.5f, offerta.getCostoPacchettoMensile(), D);
		assertEquals(43.5f, offerta.getCostoPacchettoMensileIva(), D);
		// With a single offer, its activation equals the service's total.
		assertEquals(70f, offerta.getCostoAttivazionePacchetto(), D);
		assertEquals(70f, risposta.getPricingVoceResponse().getCostoAttivazionePacchetto(), D);
		// The two minute costs add up to the monthly cost: 5 + 30.5 = 35.5.
		assertEquals(5f, offerta.getCostoMinutiVersoMobile(), D);
		assertEquals(30.5f, offerta.getCostoMinutiVersoFisso(), D);
		// The same value that getDataFromCampagna(3, 3) returns in ricercheSullaCampagna.
		assertEquals("31/12/2026", offerta.getDataTariffa());
		// Two overage entries for the one line; the second is branch 2.
		assertEquals(2, offerta.getPrezzoSforamentoMancatoConsumo().size());
		assertEquals("VPS2VPM2", offerta.getPrezzoSforamentoMancatoConsumo().get(1).getCodice());
		assertEquals(2, offerta.getPrezzoSforamentoMancatoConsumo().get(1).getRamo());
		assertEquals(0.03f, offerta.getPrezzoSforamentoMancatoConsumo().get(1).getPrezzoMancatoConsumo(), D);
	}

	@Test
	void offertaAdsl() throws Exception {
		// Bundle 20 + option 5 = 25, with IVA 30.5; activation bundle 49 + option 10 = 59 a line,
		// plus the service's 35 for the package.
		ResponsePrincing risposta = prezza(adsl("7MEGA"));

		ResponsePrincing.PricingAdslResponse.ResponseOfferta offerta = risposta.getPricingAdslResponse().getResponseOfferta().get(0);
		assertNull(risposta.getPricingAdslResponse().getError());
		// cli1 is not in the request, so it comes from the test data.
		assertEquals("cli1", offerta.getCli());
		assertEquals(25f, offerta.getCostoPacchettoMensile(), D);
		assertEquals(30.5f, offerta.getCostoPacchettoMensileIva(), D);
		assertEquals(59f, offerta.getCostoAttivazionePacchetto(), D);
		// 59 + 35 = 94: the offer's activation plus the service's own.
		assertEquals(94f, risposta.getPricingAdslResponse().getCostoAttivazionePacchetto(), D);
		// Matches getDataFromCampagna(4, 4).
		assertEquals("01/02/2026", offerta.getDataTariffa());
	}

	@Test
	void offertaMobile() throws Exception {
		// Two SIMs at 9 (10.98 with IVA); discount 0.5 of the package's 15 for 5 services and 2 SIMs.
		ResponsePrincing risposta = prezza(mobile(5, 5));

		assertNull(risposta.getPricingMobileResponse().getError());
		assertEquals(2, risposta.getPricingMobileResponse().getResponseOfferta().size());
		assertEquals("102", risposta.getPricingMobileResponse().getResponseOfferta().get(0).getTipoPacchetto());
		// 2 * 9 = 18 and 2 * 10.98 = 21.96.
		assertEquals(18f, risposta.getCostoMobile(), D);
		assertEquals(21.96f, risposta.getCostoMobileIva(), D);
		// The promo comes back as a String: 0.5 * 15 = 7.5.
		assertEquals("7.5", risposta.getPromoMobile());
		// Monthly mobile cost less the promo: 18 - 7.5 = 10.5.
		assertEquals(10.5f, risposta.getCanoneMobileConPromo(), D);
		assertEquals(10f, risposta.getPricingMobileResponse().getCostoAttivazionePacchetto(), D);
	}

	@Test
	void pacchettoDiPiuServizi() throws Exception {
		// Energia, gas, voce and ADSL in one request, without mobile.
		ResponsePrincing risposta = prezza(energia("", pod("POD1", 1, 400, 100)), gas(2, "Testa", null, 80, 60), VOCE, adsl("7MEGA"));

		// Package totals add each service's monthly figure: 135.5 without IVA and 101.5 with it.
		assertEquals(15 + 60 + 35.5f + 25, risposta.getCostoPacchetto(), D);
		assertEquals(16.5f + 11 + 43.5f + 30.5f, risposta.getCostoPacchettoIva(), D);
		// 20 + 30 + 70 + 94 = 214.
		assertEquals(20 + 30 + 70 + 94, risposta.getCostoAttivazionePacchetti(), D);
		// Only energia and gas enter contoRelax: 15 + 60 = 75, with voce and ADSL left out.
		assertEquals(15 + 60, risposta.getContoRelax(), D);
		// Each offer below the dearest gets its share of 135.5: energia 11.07 (11.1), voce 26.20 (26.2),
		// ADSL 18.45 (18.5). Gas, the dearest, takes the rest of the unrounded shares, 44.28 (44.3). The
		// rounded shares add to 100.1, so the first service, energia, gives back 0.1.
		assertEquals(11.0f, risposta.getPricingEnergiaResponse().getResponseOfferta().get(0).getPercentuale(), D);
		assertEquals(44.3f, risposta.getPricingGasResponse().getResponseOfferta().get(0).getPercentuale(), D);
		assertEquals(26.2f, risposta.getPricingVoceResponse().getResponseOfferta().get(0).getPercentuale(), D);
		assertEquals(18.5f, risposta.getPricingAdslResponse().getResponseOfferta().get(0).getPercentuale(), D);
	}

	@Test
	void ricercheSullaCampagna() throws Exception {
		// The service configurators are used directly through ConfiguratoreService, without a
		// request.
		ConfiguratoreService energia = new ConfiguratoreEnergia(conf);
		ConfiguratoreService gas = new ConfiguratoreGas(conf);

		CampagnaDTO campagna = energia.getCampagna(1, 1500f, conn, qMan);
		assertEquals(0.3f, campagna.getMargine(), D);
		assertEquals(0.07f, campagna.getPercRelax(), D);
		// The same campaign 1 gives margin 0.3 through getCampagna at 1500 but 0.1 through
		// getCampagnaEE for 500 kWh, D2 and 3 kW.
		assertEquals(0.1f, energia.getCampagnaEE(1, "D2", 500f, 3f, conn, qMan).getMargine(), D);
		// The gas campaign lookup takes the size 140, the municipality and the tax type.
		assertEquals(0.1f, gas.getCampagnaGas(2, 140f, "Testa", "CIV", conn, qMan).getPercRelax(), D);
		assertEquals(0.1f, energia.getCostoAcquistoFromCampagna(1, 1, conn, qMan).getCostoAcquisto3(), D);
		// A missing purchase cost comes back null, not zero.
		assertNull(gas.getCostoAcquistoFromCampagna(2, 2, conn, qMan).getCostoAcquisto2());
		assertEquals(0.22f, energia.getIvaByDB(3, 3, conn, qMan), D);
		// IVA for this pair reads 0 rather than null, unlike the activation cost below.
		assertEquals(0f, energia.getIvaByDB(3, 4, conn, qMan), D);
		assertEquals(35f, energia.getCostoAttivazioneServizio("adsl", 4, conn, qMan), D);
		// No ADSL activation for campaign 3 gives null.
		assertNull(energia.getCostoAttivazioneServizio("adsl", 3, conn, qMan));
		assertEquals("31/12/2026", energia.getDataFromCampagna(3, 3, conn, qMan));
		assertEquals("01/02/2026", energia.getDataFromCampagna(4, 4, conn, qMan));
		// The region is found from the municipality name alone.
		assertEquals("Regione", gas.getRegioneFromComune("Testa", conn, qMan));
	}

	@Test
	void richiestaERispostaXml() throws Exception {
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		// One context serves both unmarshalling and marshalling.
		Pricing pricing = (Pricing) context.createUnmarshaller().unmarshal(new StringReader("<pricing>" + adsl("7MEGA") + "</pricing>"));
		ResponsePrincing risposta = new ConfiguratoreCentralizzato(conf).calculatePackagePrice(pricing, conn, qMan);

		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(risposta, xml);
		// The marshaller is not set to format, so elements follow without whitespace and the
		// substring match relies on that; idOfferta reads 0.
		assertTrue(xml.toString().contains("<responsePrincing><idOfferta>0</idOfferta><costoPacchetto>25.0</costoPacchetto>"), xml.toString());
		assertTrue(xml.toString().contains("<cli>cli1</cli>"), xml.toString());
		// AdslPricingDTO must also be accepted by JAXB as a context class.
		assertDoesNotThrow(() -> JAXBContext.newInstance(AdslPricingDTO.class));
	}

	// --- rules the jobs rest on ---

	@Test
	void quotePerPrezziUguali() throws Exception {
		// Two offers tie at the highest price: each gets its plain share rather than one taking all.
		ResponsePrincing risposta = prezza(energia("", pod("POD1", 1, 400, 100), pod("POD2", 1, 400, 100)));

		// Each of two identical PODs costs 15, so each share is 15 / 30 = 50.
		assertEquals(50f, risposta.getPricingEnergiaResponse().getResponseOfferta().get(0).getPercentuale(), D);
		assertEquals(50f, risposta.getPricingEnergiaResponse().getResponseOfferta().get(1).getPercentuale(), D);
	}

	@Test
	void formatIva() throws Exception {
		ConfiguratoreService servizio = new ConfiguratoreEnergia(conf);

		// A whole number stays; 22.1 drops to 22.0, while 22.25 and 22.3 go up to 22.5.
		assertEquals(22.0f, servizio.formatIva(22.0f), D);
		assertEquals(22.0f, servizio.formatIva(22.1f), D);
		assertEquals(22.5f, servizio.formatIva(22.3f), D);
		assertEquals(22.5f, servizio.formatIva(22.25f), D);
	}

	@Test
	void sforamentoDaGrigliaODefaultEAntitrust() throws Exception {
		GasPricingDTO pdr = new GasPricingDTO();
		// Keyed by month date; the linked map keeps months in the order put.
		Map<java.util.Date, ConsumiGasDTO> consumi = new LinkedHashMap<java.util.Date, ConsumiGasDTO>();
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		// Dates parsed day/month/year, as in the request XML.
		for (String[] mese : new String[][] { { "01/01/2026", "80" }, { "01/02/2026", "60" } }) {
			ConsumiGasDTO consumo = new ConsumiGasDTO();
			consumo.setConsumo(Float.valueOf(mese[1]));
			consumi.put(formato.parse(mese[0]), consumo);
		}
		pdr.setMapConsumi(consumi);
		// Set by hand to the months' sum, 80 + 60 = 140.
		pdr.setTagliaAnnua(140f);
		ConfiguratoreService gas = new ConfiguratoreGas(conf);

		// 0.925: the grid row (1.00, 0.80) lies in (0.925, 1.295] x (0.555, 0.925], so the price snaps
		// to 0.925 on the 0.025 steps; antitrust halves it to 0.462 and takes that grid PM.
		ResultSforamentoDTO daGriglia = gas.getSforamento(pdr, 0.925f, 60f, 2, 0, 0.1f, conn, qMan).get(0);
		assertEquals(0.925, daGriglia.getPrezzoSforamento(), D);
		assertEquals(0.462, daGriglia.getPrezzoMancatoConsumo(), D);
		assertEquals("GPS0925GPM0462", daGriglia.getCodice());

		// 1.20: no grid row in range, so the default is the highest grid PS, 1.00, and antitrust
		// takes the one PM listed beside it.
		ResultSforamentoDTO daDefault = gas.getSforamento(pdr, 1.2f, 60f, 2, 0, 0.1f, conn, qMan).get(0);
		assertEquals(1.0, daDefault.getPrezzoSforamento(), D);
		assertEquals(0.8, daDefault.getPrezzoMancatoConsumo(), D);
		// The default code carries only the PS part.
		assertEquals("GPS100", daDefault.getCodice());
	}

	@Test
	void scaglioneGasCheFinisceSulConfine() throws Exception {
		// January 100 ends on the second band's lower bound: it is charged once, in the first band.
		// February 40 then falls in the second: ACC 1 + 0.8, ADD 0.5 + 0.2 = 2.5; size 99.5 as for 80 + 60.
		PricingGasResponse.ResponseOfferta offerta = prezza(gas(2, "Testa", null, 100, 40)).getPricingGasResponse().getResponseOfferta().get(0);

		assertEquals(2.5d, offerta.getSumImpG(), D);
		assertEquals(99.5f, offerta.getTagliaAnnuale(), D);
	}

	@Test
	void dataTariffaGasDopoIMesi() throws Exception {
		// A tariff date after the months prices each month at its own date.
		PricingGasResponse.ResponseOfferta offerta = prezza(gas(2, "Testa", "01/03/2026", 80, 60)).getPricingGasResponse().getResponseOfferta().get(0);

		assertEquals(99.5f, offerta.getTagliaAnnuale(), D);
		assertEquals("01/03/2026", offerta.getDataTariffa());
	}

	@Test
	void comuneConApostrofo() throws Exception {
		// An apostrophe in the municipality must reach the lookups intact: the figures match those
		// for Testa.
		ResponsePrincing risposta = prezza(gas(2, "L'Aquila", null, 80, 60));

		assertNull(risposta.getPricingGasResponse().getError());
		assertEquals(60f, risposta.getPricingGasResponse().getResponseOfferta().get(0).getCostoPacchettoMensile(), D);
		assertEquals(1, risposta.getPricingGasResponse().getResponseOfferta().get(0).getSdc().size());
	}

	@Test
	void consumoEnergiaStimato() throws Exception {
		// modStimaEnergia 0.5 raises 400 and 100 to 600 and 150: size 5 * round(375 / 5) * 2 = 750.
		PricingEnergiaResponse.ResponseOfferta offerta = prezza(energia("<modStimaEnergia>0.5</modStimaEnergia>", pod("POD1", 1, 400, 100)))
				.getPricingEnergiaResponse().getResponseOfferta().get(0);

		assertEquals(750f, offerta.getConsumoAnnuoTotale(), D);
		// (600 + 150) / 2 = 375.
		assertEquals(375f, offerta.getConsumoMensileTotale(), D);
	}

	@Test
	void erroriDiServizio() throws Exception {
		// Two failing services in one request: an unknown energia campaign and an unknown ADSL
		// type.
		ResponsePrincing risposta = prezza(energia("", pod("POD1", 99, 400, 100)), adsl("NESSUNO"));

		assertTrue(risposta.getPricingEnergiaResponse().getError().contains("Id campagna non riconosciuta"));
		assertTrue(risposta.getPricingAdslResponse().getError().contains("Errore nel recupero del bundle"));
		// With no service priced, the package cost stays 0.
		assertEquals(0f, risposta.getCostoPacchetto(), D);
	}

	@Test
	void listiniIlleggibili() throws Exception {
		// A failed listini query is the service's error, not an empty code.
		conn.createStatement().execute("drop table cPI_AnagraficaListini");
		ResponsePrincing risposta = prezza(energia("", pod("POD1", 1, 400, 100)), VOCE);

		// The driver's error text reaches each service's error field.
		assertTrue(risposta.getPricingEnergiaResponse().getError().contains("no such table"));
		assertTrue(risposta.getPricingVoceResponse().getError().contains("no such table"));
	}

	@Test
	void periodoTariffaGasMancante() throws Exception {
		// No variable/fixed period is valid at the contract's end: an error, not a raw date.
		conn.createStatement().execute("update cPI_Gas_VariabileFissa set cva_dtFine = '2026-06-30 00:00:00'");

		// Only an error is required here; its text is not checked.
		assertNotNull(prezza(gas(2, "Testa", null, 80, 60)).getPricingGasResponse().getError());
	}

	@Test
	void gasInErroreSenzaTotali() throws Exception {
		// Energia prices fine here, while gas fails on campaign 99.
		ResponsePrincing risposta = prezza(energia("", pod("POD1", 1, 400, 100)), gas(99, "Testa", null, 80, 60));

		assertTrue(risposta.getPricingGasResponse().getError().contains("Id campagna non riconosciuta"));
		// One failing service leaves the package totals at 0 even though energia succeeded.
		assertEquals(0f, risposta.getCostoPacchetto(), D);
		assertEquals(0f, risposta.getCostoAttivazionePacchetti(), D);
		// Gas alone in error must not throw either.
		ResponsePrincing soloGas = assertDoesNotThrow(() -> prezza(gas(99, "Testa", null, 80, 60)));
		assertTrue(soloGas.getPricingGasResponse().getError().contains("Id campagna non riconosciuta"));
	}

	@Test
	void mobileInErrore() throws Exception {
		// Activation campaign 99 is unknown to the mobile data.
		ResponsePrincing risposta = prezza(mobile(99, 5));

		assertTrue(risposta.getPricingMobileResponse().getError().contains("Id campagna non riconosciuta"));
	}

	@Test
	void mobileSenzaSconto() throws Exception {
		// No discount row for 4 services: no promo, and the SIMs are still priced.
		ResponsePrincing risposta = prezza(mobile(5, 4));

		assertNull(risposta.getPricingMobileResponse().getError());
		assertEquals(18f, risposta.getCostoMobile(), D);
		// The promo reads "0.0" as a String when no discount row matches.
		assertEquals("0.0", risposta.getPromoMobile());
		// The discounted fee is then 0, not the full 18.
		assertEquals(0f, risposta.getCanoneMobileConPromo(), D);
	}

	@Test
	void secondaChiamataSullaStessaIstanza() throws Exception {
		ConfiguratoreCentralizzato configuratore = new ConfiguratoreCentralizzato(conf);
		String[] servizi = { energia("", pod("POD1", 1, 400, 100)), gas(2, "Testa", null, 80, 60), adsl("7MEGA") };
		// The first result is discarded; only its effect on the instance matters.
		configuratore.calculatePackagePrice(richiesta(servizi), conn, qMan);

		ResponsePrincing seconda = configuratore.calculatePackagePrice(richiesta(servizi), conn, qMan);

		// 15 + 60 + 25 = 100: shares 15, 60 and 25; activation 20 + 30 + 94.
		assertEquals(144f, seconda.getCostoAttivazionePacchetti(), D);
		assertEquals(15f, seconda.getPricingEnergiaResponse().getResponseOfferta().get(0).getPercentuale(), D);
		assertEquals(60f, seconda.getPricingGasResponse().getResponseOfferta().get(0).getPercentuale(), D);
		assertEquals(25f, seconda.getPricingAdslResponse().getResponseOfferta().get(0).getPercentuale(), D);
	}
}
