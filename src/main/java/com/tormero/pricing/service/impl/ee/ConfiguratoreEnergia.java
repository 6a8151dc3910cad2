/*
 * Prices electricity supply points from their monthly consumption. For each month it reads tariff
 * component values from the database that are valid on that month's date, for the meter power band
 * and the transport tariff, and adds them into one yearly cost. The public pricing(List, ...)
 * calls the private per-point pricing, which uses calcolaComponente and getComponenteScaglione for
 * the components, getPerdite for the network losses and calcolaImposte for tax. It then grosses
 * the cost up by margin and relax percentage, optionally adds a promo fee from
 * getCpiMobilePromoByDescrizioneProdotto, and snaps the unit price to the listed prices through
 * getPrezzoUnitario. The other methods serve the configurator's lookups: the price grid around a
 * unit price, campaign margins, Ps/Pm constraints and the spread of monthly consumption around its
 * average. SQL is built as text, with escapeSql doubling quotes in string values.
 */
package com.tormero.pricing.service.impl.ee;

import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.dto.AggiuntivoDTO;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.ComponenteDTO;
import com.tormero.pricing.dto.ConsumiPerFasciaDTO;
import com.tormero.pricing.dto.EnergiaPricingDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.MobileDataDto;
import com.tormero.pricing.dto.MobilePromoDTO;
import com.tormero.pricing.dto.ResultPriceEnergiaDTO;
import com.tormero.pricing.dto.ScontiMobileDto;
import com.tormero.pricing.dto.VincoloMinMaxDTO;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.pricing.COMPONENTE;
import com.tormero.pricing.pricing.DB_TYPE;
import com.tormero.pricing.service.AbstractConfiguratoreService;

import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfiguratoreEnergia extends AbstractConfiguratoreService {
    /**
     * Transport tariff code that makes calcolaImposte switch to its tiered rules for taxable
     * consumption.
     */
    private static final String TARIFFA_D2 = "D2";
	public ConfiguratoreEnergia(Map<String, Object> conf) {
		super(conf);
	}

	// raddoppia gli apici per usare il valore dentro una stringa SQL
	private static String escapeSql(String valore) {
		// A null input stays null, and StringBuilder.append then writes the text null between the
		// quotes.
		return valore == null ? null : valore.replace("'", "''");
	}

	/**
	 * Returns the tier rows of component codice that are valid on inizioValOfferta, for the power
	 * band containing potenza and for the given transport tariff. Rows come sorted by csc_min, and
	 * getComponenteScaglione relies on that order to fill the lowest tier first. No match gives an
	 * empty list. Fixed components read only the first element, and the IMP tax lookup in pricing
	 * needs at least one row.
	 */
	private List<ComponenteDTO> calcolaComponente(String codice, Date inizioValOfferta, float potenza, String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {
		List<ComponenteDTO> componenti = new ArrayList<>();

		// Dates are compared as text in the database's own format, so the offer date is formatted
		// with the pattern dbManager gives for the current type.
		SimpleDateFormat dateformat = new SimpleDateFormat(dbManager.getFormat(type));
		String nowFormat = dateformat.format(inizioValOfferta);
		try {

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(
					"select  csc_min,csc_max,csc_consumi,cvl_valore,cvl_dtInizio,cvl_dtFine ");
			strBuilder.append("from ");
			strBuilder.append(
					"cPI_Eng_Valori left join cPI_Scaglioni on csc_idScagl=cvl_idScagl inner join cPI_Componenti on cco_idCompo=cvl_idCompo inner join cPI_Eng_Potenze on cep_idPoten=cvl_idPoten where cco_Codice='");
			strBuilder.append(escapeSql(codice));
			strBuilder.append("' and cep_min<=" + potenza + " and cep_max>=" + potenza);
			strBuilder.append(" and cep_tarTrasp='" + escapeSql(tariffaTrasporto) + "'");
			strBuilder.append(" and ( cvl_dtInizio <= '");
			strBuilder.append(nowFormat);
			// A row with no end date is compared against a fixed literal instead. Both date bounds
			// are inclusive here.
			strBuilder.append("') and (COALESCE(cvl_dtFine, '20600101') >= '");
			strBuilder.append(nowFormat);
			strBuilder.append("') order by csc_min ");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				for (Map<String, Object> record : rows) {
					ComponenteDTO current = new ComponenteDTO();
					current.setConsumi(Integer.parseInt(record.get("csc_consumi").toString()));
					current.setMax(Integer.parseInt(record.get("csc_max").toString()));
					current.setMin(Integer.parseInt(record.get("csc_min").toString()));
					current.setValore(Double.parseDouble(record.get("cvl_valore").toString()));

					componenti.add(current);
				}

			}
			return componenti;
		} catch (Exception e) {
			// Any failure is printed and rethrown wrapped in a plain Exception, the same pattern
			// the other query methods use.
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/**
	 * Looks up the network-loss factor for the transport tariff from the first row found. No row
	 * gives 0, which zeroes both the loss cost and the QED components in pricing.
	 */
	private double getPerdite(String tariffaTrasp, Connection conn, QueryManager qMan) throws Exception {
		double temp = 0;
		try {
			qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select cpr_value from cpi_eng_perditerete where cpr_tariffaTrasporto='");
			strBuilder.append(escapeSql(tariffaTrasp));
			strBuilder.append("'");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			if (rows.size() > 0) {
				temp = Double.parseDouble(rows.get(0).get("cpr_value").toString());
			}

			return temp;
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/**
	 * Snaps a computed price per unit up to the nearest listed unit price, the smallest cue_value
	 * not below puVendita. With listed 0.21, 0.22 and 0.23, a puVendita of 0.2134 returns 0.22.
	 * Above the highest entry it falls back to puVendita rounded to 2 decimals.
	 */
	private double getPrezzoUnitario(double puVendita, Connection conn, QueryManager qMan) throws Exception {
		double temp = 0;
		try {
			qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			// SQLite has no TOP, so it gets the LIMIT form. Both forms sort ascending, so the
			// first row is the closest price at or above puVendita.
			if (type.equals(DB_TYPE.SQLLITE)) {
				strBuilder.append(" select cue_value from cPI_Eng_PrezziUnitari where cue_value >=");
				strBuilder.append(puVendita);
				strBuilder.append(" order by cue_value asc limit 1");
			}else {
				strBuilder.append(" select top 1 cue_value from cPI_Eng_PrezziUnitari where cue_value >=");
				strBuilder.append(puVendita);
				strBuilder.append(" order by cue_value");
			}

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				temp = Double.parseDouble(rows.get(0).get("cue_value").toString());
			} else {
				temp = arrotonda(puVendita,2);
			}

			return temp;
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	/**
	 * Prices a tiered component for one month. The yearly-equivalent consumption
	 * consumoMedioProdie is spread over the tiers in ascending order, each tier taking at most its
	 * csc_consumi. Each slice is scaled back to the month by temp / 365 / consumoMedioGG *
	 * consumoComponente, which equals slice / 365 * days in the month, and is then multiplied by
	 * the tier value.
	 */
	public double getComponenteScaglione(String codice, double consumoMedioGG, double consumoMedioProdie,
			Date iniValOfferta, float potenza, String tariffaTrasporto, double consumoComponente, Connection conn, QueryManager qMan) throws Exception {
		List<ComponenteDTO> listComponenti = calcolaComponente(codice, iniValOfferta, potenza, tariffaTrasporto, conn, qMan);
		double result = 0;
		double temp = 0;
		double consumogg = 0;
		// Example: 300 kWh over 30 days is 10 a day and 3650 a year. With tiers of 1800, the first
		// tier gives 1800/365*30 ≈ 147.95 times its value, the second also takes 1800, and the
		// third takes the remaining 50 before the loop stops.
		for (ComponenteDTO current : listComponenti) {
			if (consumoMedioProdie > current.getConsumi()) {
				temp = (current.getConsumi());
			} else {
				temp = (consumoMedioProdie);
			}

			// With zero consumption, consumoMedioGG is 0 and this evaluates 0/0, giving NaN, which
			// pricing filters out with its isNaN checks.
			consumogg = (temp / 365 / (consumoMedioGG)) * consumoComponente * current.getValore();
			result = result + consumogg;
			// The loop stops at the tier that absorbs what is left. If the tiers run out first,
			// the excess is not priced.
			if (consumoMedioProdie - current.getConsumi() > 0) {
				consumoMedioProdie = consumoMedioProdie - current.getConsumi();
				temp = consumoMedioProdie;
			} else {
				break;
			}
		}

		return result;
	}

	/**
	 * Prices one supply point. Every month key of getMapConsumi adds its component costs, losses
	 * and tax into costoTotaleTaglia, which is never reset, so it ends as the total over all
	 * months. That total is then turned into sale value, unit price and a monthly package price.
	 */
	private ResultPriceEnergiaDTO pricing(EnergiaPricingDTO energiaPricing, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) throws Exception {
		ResultPriceEnergiaDTO risultatoPrezziEnergia = new ResultPriceEnergiaDTO();
		double costoTotaleTaglia = 0;

		Double sommaImposteEnergia = new Double(0.0);

		for (String competenza : energiaPricing.getMapConsumi().keySet()) {

			Map<String, ConsumiPerFasciaDTO> mapConsumi = energiaPricing.getMapConsumi();
			ConsumiPerFasciaDTO consumoCurrent = mapConsumi.get(competenza);

			// Each month's consumption DTO is added to the result list in the map's iteration
			// order and is later returned as MAPPA_CONSUMI.
			risultatoPrezziEnergia.getConsumoList().add(consumoCurrent);
			// Month keys are ddMMyyyy strings; the parsed date selects which component values are
			// valid.
			SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
			Date inActiveDate = null;
			try {
				if (energiaPricing.getDataTariffa() != null) {
					inActiveDate = format.parse(competenza);
					if (energiaPricing.getDataTariffa().compareTo(inActiveDate) < 0) {
						// se la data tariffa è precedente alla data di competenza uso la data tariffa
						inActiveDate = energiaPricing.getDataTariffa();
					}
				} else {
					inActiveDate = format.parse(competenza);
				}

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			int giorniMese = getGiornimese(competenza);
			// consumoProDie is the month's daily average extended to a year. For example, 310 kWh
			// in a 31-day month is 10 a day and 3650 a year, the figure that the tiered components
			// and the D2 tax rule work from.
			double consumoMedioGiorno = (consumoCurrent.getConsumo()) / giorniMese;
			double consumoProDie = consumoMedioGiorno * 365;
			String tariffaTrasp = energiaPricing.getTariffaTrasporto();

			double QESR = getComponenteScaglione(COMPONENTE.QESR.toString(), consumoMedioGiorno, consumoProDie, inActiveDate,
					energiaPricing.getPotenzaContatore(), tariffaTrasp, consumoCurrent.getConsumo(), conn, qMan);
			double QEOG = getComponenteScaglione(COMPONENTE.QEOG.toString(), consumoMedioGiorno, consumoProDie, inActiveDate,
					energiaPricing.getPotenzaContatore(), tariffaTrasp, consumoCurrent.getConsumo(), conn, qMan);
			double QEDBT = getComponenteScaglione(COMPONENTE.QEDBT.toString(), consumoMedioGiorno, consumoProDie, inActiveDate,
					energiaPricing.getPotenzaContatore(), tariffaTrasp, consumoCurrent.getConsumo(), conn, qMan);

			// Fixed components (QF*) take the first row's yearly value divided by 12, so each
			// month carries a twelfth; without a row they stay 0.
			double QFSR = 0;
			if (calcolaComponente(COMPONENTE.QFSR.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QFSR = (calcolaComponente(COMPONENTE.QFSR.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
						tariffaTrasp, conn, qMan).get(0).getValore() / 12);
			}
			double QFOG = 0;
			if (calcolaComponente(COMPONENTE.QFOG.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QFOG = (calcolaComponente(COMPONENTE.QFOG.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
						tariffaTrasp, conn, qMan).get(0).getValore() / 12);
			}

			double QFDBT = 0;
			if (calcolaComponente(COMPONENTE.QFDBT.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QFDBT = (calcolaComponente(COMPONENTE.QFDBT.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
						tariffaTrasp, conn, qMan).get(0).getValore() / 12);

			}

			// Power components (QP*) are the monthly share of a yearly value per unit of meter
			// power, so a yearly 24 at power 3 gives 24/12*3 = 6.
			double QPSR = 0;
			if (calcolaComponente(COMPONENTE.QPSR.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QPSR = ((calcolaComponente(COMPONENTE.QPSR.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
						tariffaTrasp, conn, qMan).get(0).getValore() / 12) * energiaPricing.getPotenzaContatore());
			}
			double QPOG = 0;
			if (calcolaComponente(COMPONENTE.QPOG.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QPOG = ((calcolaComponente(COMPONENTE.QPOG.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
						tariffaTrasp, conn, qMan).get(0).getValore() / 12) * energiaPricing.getPotenzaContatore());
			}

			double perdite = getPerdite(tariffaTrasp, conn, qMan);
			// The loss cost is the month's purchase cost times the loss factor from getPerdite.
			double costoPerdite = consumoCurrent.getCostoAcquisto() * perdite;

			double potenzaContatore = energiaPricing.getPotenzaContatore();

			// The QED components are value times monthly consumption times the loss factor, so a
			// tariff without a loss row (factor 0) adds nothing here.
			double QED46_48_73 = 0;
			if (calcolaComponente(COMPONENTE.QED46_48_73.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QED46_48_73 = (calcolaComponente(COMPONENTE.QED46_48_73.toString(), inActiveDate,
						energiaPricing.getPotenzaContatore(), tariffaTrasp, conn, qMan).get(0).getValore())
						* (consumoCurrent.getConsumo()) * perdite;
			}

			double QED_45_44 = 0;
			if (calcolaComponente(COMPONENTE.QED45_44.toString(), inActiveDate, energiaPricing.getPotenzaContatore(),
					tariffaTrasp, conn, qMan).size() > 0) {
				QED_45_44 = (calcolaComponente(COMPONENTE.QED45_44.toString(), inActiveDate,
						energiaPricing.getPotenzaContatore(), tariffaTrasp, conn, qMan).get(0).getValore())
						* (consumoCurrent.getConsumo()) * perdite;
			}

			// Each component is added only when it is a number; NaN appears in a month with zero
			// consumption, as traced in getComponenteScaglione.
			if (!Double.isNaN(QED46_48_73)) {
				costoTotaleTaglia += QED46_48_73;
			}

			if (!Double.isNaN(QED_45_44)) {
				costoTotaleTaglia += QED_45_44;
			}

			if (!Double.isNaN(QPSR)) {
				costoTotaleTaglia += QPSR;
			}

			if (!Double.isNaN(QPOG)) {
				costoTotaleTaglia += QPOG;
			}

			if (!Double.isNaN(QFSR)) {
				costoTotaleTaglia += QFSR;
			}

			if (!Double.isNaN(QFOG)) {
				costoTotaleTaglia += QFOG;
			}

			if (!Double.isNaN(QEOG)) {
				costoTotaleTaglia += QEOG;
			}

			if (!Double.isNaN(QEDBT)) {
				costoTotaleTaglia += QEDBT;
			}

			if (!Double.isNaN(QFDBT)) {
				costoTotaleTaglia += QFDBT;
			}

			if (!Double.isNaN(QESR)) {
				costoTotaleTaglia += QESR;
			}

			// The IMP tax rate must have at least one valid row for this date, power and tariff,
			// or get(0) throws IndexOutOfBoundsException. calcolaImposte then multiplies the rate
			// by the taxable consumption.
			double impostaDatabase = calcolaComponente(COMPONENTE.IMP.toString(), inActiveDate,
					energiaPricing.getPotenzaContatore(), tariffaTrasp, conn, qMan).get(0).getValore();
			double imposteCurrent = calcolaImposte(tariffaTrasp, potenzaContatore, consumoCurrent.getConsumo(),
					giorniMese, consumoCurrent, impostaDatabase, consumoProDie);

			costoTotaleTaglia = costoTotaleTaglia + imposteCurrent;

			costoTotaleTaglia += costoPerdite;
			// sommaImposteEnergia keeps the tax alone, summed over the months, for the
			// SOMMA_IMPOSTE_ENERGIA output.
			sommaImposteEnergia += imposteCurrent;

		}

		// nComponenti is the number of months, used to turn yearly figures into monthly ones.
		int nComponenti = energiaPricing.getMapConsumi().keySet().size();
		double vendita = 0;
		// The sale value grosses up the cost by the margin and by the relax percentage spread over
		// the months. For example, cost 1000, margin 0.2 and percentage 0.12 over 12 months give
		// 1000 / (1 - 0.2 - 0.01) ≈ 1265.82.
		vendita = costoTotaleTaglia / (1 - energiaPricing.getMargine()
				- (1 / (double) nComponenti * energiaPricing.getPercentualeRel()));

		// When extra services are passed, the monthly cost of the first matching promo is added as
		// 12 months to the yearly sale value. This happens before the unit price is derived, so
		// the fee is folded into it.
		if (aggDto != null) {

			double costoAggiuntivo = 0;
			List<MobilePromoDTO> cpiListMobPro = getCpiMobilePromoByDescrizioneProdotto(aggDto.getIdCampagna().intValue(), aggDto.isPresEnergia(),
					aggDto.isPresGas(), aggDto.isPresAdsl(), aggDto.isPresVoce(), aggDto.getConn(), aggDto.getqMan());
			// The promo lookup uses the connection and QueryManager carried by aggDto, not those
			// of this pricing call.
			if (cpiListMobPro != null && !cpiListMobPro.isEmpty() && cpiListMobPro.size() > 0) {
				costoAggiuntivo = cpiListMobPro.get(0).getCostoMese().floatValue();
				Double aggiuntivoAnnuo = costoAggiuntivo * 12;// il costo aggiuntivo mensile lo moltiplico * 12 per avere il
				// costo annuo

				vendita += aggiuntivoAnnuo;

			}
		}

		// The yearly sale value per unit of yearly consumption is snapped to a listed unit price.
		// It is then turned back into a monthly package price: unit price times yearly size,
		// divided by the number of months.
		double prezzoUnitario = getPrezzoUnitario((vendita / energiaPricing.getTagliaAnnua()), conn, qMan);
		double prezzoEnergia = prezzoUnitario * energiaPricing.getTagliaAnnua() / nComponenti;
		System.out.println(super.arrotonda(prezzoEnergia,0));
		int prezzoEnergiaInt = (int) super.arrotonda(prezzoEnergia,0);
		// The VAT-inclusive price starts from the whole-number package price and is brought to a
		// multiple of 0.5 by rounding its double. For example, 40 with iva 0.22 is 48.8, doubled
		// to 97.6, rounded to 98 and halved to 49.0.
		double prezzoEnergiaIvato = (super.arrotonda((prezzoEnergiaInt * (1 + energiaPricing.getIva())) / 0.5,0)) * 0.5;
		double prezzoEnergiaIvatoMensile = prezzoEnergiaIvato;

		risultatoPrezziEnergia.setCostoPacchettoMensile((float) prezzoEnergiaInt);
		risultatoPrezziEnergia.setSommaImp(sommaImposteEnergia);
		risultatoPrezziEnergia.setCostoPacchettoMensileIva((float) prezzoEnergiaIvatoMensile);
		// The Taglia figures are the summed cost and its monthly share, the Vendita figures are
		// the grossed-up value and its monthly share, and ConsumoMensile is the yearly size over
		// the number of months.
		risultatoPrezziEnergia.setTagliaAnnua((float) costoTotaleTaglia);
		risultatoPrezziEnergia.setTagliaMensile((float) costoTotaleTaglia / nComponenti);
		risultatoPrezziEnergia.setVenditaAnnua((float) vendita);
		risultatoPrezziEnergia.setVenditaMensile((float) vendita / nComponenti);
		risultatoPrezziEnergia.setVersione(1);
		risultatoPrezziEnergia.setPrezzoUnitario((float) prezzoUnitario);
		risultatoPrezziEnergia.setPrezzoTotale((float) prezzoEnergia);
		risultatoPrezziEnergia.setConsumoAnnuoTotale(energiaPricing.getTagliaAnnua());
		risultatoPrezziEnergia.setConsumoMensile(energiaPricing.getTagliaAnnua() / nComponenti);

		return risultatoPrezziEnergia;
	}

	/**
	 * Returns the tax rate times the consumption it applies to. Only tariff D2 changes that
	 * consumption; every other tariff pays on the whole monthly consumption.
	 */
	private double calcolaImposte(String tariffaTrasp, double potenzaContatore, double consumoCorrente, int giorniMese,
			ConsumiPerFasciaDTO consumoPerFascia, double impostaCorrente, double consumoPreDie) {
		// per la tariffa D2 il consumo soggetto a imposta dipende dallo scaglione
		// di consumo e dalla potenza del contatore

		double consumoImposte = consumoCorrente;
		double imposte = impostaCorrente;

		if (tariffaTrasp.equals(TARIFFA_D2)) {
			// First D2 case: monthly consumption above 150 at power up to 1.5, or above 220 at
			// higher power, and not above 370. The yearly figure is compared with the 1800, 2640
			// or 4400 step above it, and the taxable month becomes (year - (step - year)) / 365 *
			// days. For example, 200 kWh in 30 days gives a year of ≈ 2433.33, step 2640, and ≈
			// 183.01 taxable.
			if (((consumoImposte > 150 & potenzaContatore <= 1.5) | (consumoImposte > 220 & potenzaContatore > 1.5))
					& consumoImposte <= 370) {
				double scaglioneMax = 0;

				if (consumoPreDie <= 1800) {
					scaglioneMax = 1800;
				} else if (consumoPreDie > 1800 && consumoPreDie <= 2640) {
					scaglioneMax = 2640;
				} else {
					scaglioneMax = 4400;
				}
				consumoImposte = (consumoPreDie - (scaglioneMax - consumoPreDie)) / 365 * giorniMese;

				// faccio scendere lo scaglione mettendo quello giornaliero sotto
			} else if (!(consumoImposte > 370 & potenzaContatore <= 3)) {
				consumoCorrente = consumoCorrente - 150;
				if (consumoCorrente > 0) {
					consumoImposte = consumoCorrente;
				} else {
					consumoImposte = 0;
				}

			}
		}

		imposte = (imposte * consumoImposte);

		return imposte;
	}

	/**
	 * Returns the number of days in the month of a ddMMyyyy key. Characters 3-4 give the month
	 * 1-12 and the rest gives the year; the map holds each index as itself, so get(i - 1) is the
	 * zero-based Calendar month. A February key in a leap year gives 29. A month outside 1-12
	 * finds no entry, and unboxing the null throws NullPointerException.
	 */
	private int getGiornimese(String componente) {
		Map<Integer, Integer> mappaMesiGiorni = new HashMap<Integer, Integer>();
		mappaMesiGiorni.put(0, 0);
		mappaMesiGiorni.put(1, 1);
		mappaMesiGiorni.put(2, 2);
		mappaMesiGiorni.put(3, 3);
		mappaMesiGiorni.put(4, 4);
		mappaMesiGiorni.put(5, 5);
		mappaMesiGiorni.put(6, 6);
		mappaMesiGiorni.put(7, 7);
		mappaMesiGiorni.put(8, 8);
		mappaMesiGiorni.put(9, 9);
		mappaMesiGiorni.put(10, 10);
		mappaMesiGiorni.put(11, 11);

		// la competenza è nel formato ddMMyyyy
		Integer i = Integer.parseInt(componente.substring(2, 4));
		Integer aa = Integer.parseInt(componente.substring(4, componente.length()));

		Calendar mycal = new GregorianCalendar(aa, mappaMesiGiorni.get(i - 1), 1);

		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);

		return daysInMonth;
	}

	/**
	 * Prices each supply point and returns a LinkedHashMap of named figures per point, in input
	 * order. Every element must be an EnergiaPricingDTO, or the cast throws ClassCastException.
	 * The same aggDto promo fee is applied to every point.
	 */
	public Map<String, Map<String, Object>> pricing(List<Object> punti, Connection conn, QueryManager qMan, AggiuntivoDTO aggDto) throws Exception {
		Map<String, Map<String, Object>> prezziMap = new LinkedHashMap<>();
		int numeroUtenza = 1;

		for (Object puntoEnergia : punti) {
			Map<String, Object> prezzo = new LinkedHashMap<>();

			EnergiaPricingDTO puntoEEcurrent = (EnergiaPricingDTO) puntoEnergia;

			ResultPriceEnergiaDTO risultatoPrezziEnergia = pricing(puntoEEcurrent, conn, qMan, aggDto);
			prezzo.put("PREZZO_PACCHETTO_MENSILE", (double) risultatoPrezziEnergia.getCostoPacchettoMensile());
			prezzo.put("PREZZO_PACCHETTO_MENSILE_IVATO", (double) risultatoPrezziEnergia.getCostoPacchettoMensileIva());
			prezzo.put("TAGLIA_ANNUA", (double) risultatoPrezziEnergia.getTagliaAnnua());
			prezzo.put("TAGLIA_MENSILE", (double) risultatoPrezziEnergia.getTagliaMensile());
			prezzo.put("VENDITA_ANNUA", (double) risultatoPrezziEnergia.getVenditaAnnua());
			prezzo.put("VENDITA_MENSILE", (double) risultatoPrezziEnergia.getVenditaMensile());
			prezzo.put("VERSIONE", (double) risultatoPrezziEnergia.getVersione());

			prezzo.put("PERC_RELAX", puntoEEcurrent.getPercentualeRel());
			prezzo.put("PREZZO_UNITARIO", (double) risultatoPrezziEnergia.getPrezzoUnitario());
			prezzo.put("PREZZO", (double) risultatoPrezziEnergia.getPrezzoTotale());
			prezzo.put("POTENZA", (double) puntoEEcurrent.getPotenzaContatore());
			prezzo.put("CONSUMO_ANNUO_TOTALE", (double) risultatoPrezziEnergia.getConsumoAnnuoTotale());
			prezzo.put("CONSUMO_MENSILE_TOTALE", (double) risultatoPrezziEnergia.getConsumoMensile());

			prezzo.put("MAPPA_CONSUMI", risultatoPrezziEnergia.getConsumoList());
			prezzo.put("SOMMA_IMPOSTE_ENERGIA", risultatoPrezziEnergia.getSommaImp().doubleValue());
			// DATA_TARIFFA is the point's own tariff date when set. Otherwise it is the date
			// getDataTariffa finds for dataValiditaA. Both are formatted as dd/MM/yyyy.
			if (puntoEEcurrent.getDataTariffa() != null) {

				SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
				prezzo.put("DATA_TARIFFA", dateformat.format(puntoEEcurrent.getDataTariffa()));
			} else {
				prezzo.put("DATA_TARIFFA", getDataTariffa(puntoEEcurrent.getDataValiditaA(), conn)); // data fine
				// tariffa, data
				// per fare
				// riferimento a tutti
				// i componenti
			}

			// Points are keyed by POD. A null or single-space POD uses pod plus the 1-based
			// position, which counts every point, so the third point without a POD is pod3. Two
			// points with the same POD keep only the later result.
			if (puntoEEcurrent.getPod() != null && !puntoEEcurrent.getPod().equals(" ")) {// aggiungo il pod se esiste
				prezziMap.put(puntoEEcurrent.getPod(), prezzo);
			} else {
				prezziMap.put("pod" + numeroUtenza, prezzo);
			}
			numeroUtenza++;
		}

		return prezziMap;
	}

	/**
	 * Lists the grid price pairs near a unit price. cge_ps must be above prezzoUnitario and at
	 * most prezzoUnitario times vincoloPm; cge_pm must be at most prezzoUnitario and above
	 * prezzoUnitario times vincoloPs. With 0.20, Pm 1.1 and Ps 0.9, ps falls in (0.20, 0.22] and
	 * pm in (0.18, 0.20]. No constraint row makes getVincoloLimMaxMin return null, and this then
	 * throws NullPointerException. No grid rows gives an empty list.
	 */
	@Override
	public List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario, String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {

		List<GrigliaSforamentoDTO> griglia = new ArrayList<>();
		VincoloMinMaxDTO vincoloMinMax = getVincoloLimMaxMin(tariffaTrasporto, conn, qMan);

		double prezzoUnitarioModificato = prezzoUnitario * vincoloMinMax.getVincoloPm();
		double prezzoUnitarioRiModificato = prezzoUnitario * vincoloMinMax.getVincoloPs();

		prezzoUnitarioModificato = arrotonda(prezzoUnitarioModificato,6);
		prezzoUnitarioRiModificato = arrotonda(prezzoUnitarioRiModificato,6);

		try {

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select distinct * ");
			strBuilder.append("from CPI_Grigliaenergia  ");
			strBuilder.append("where cge_ps >");
			strBuilder.append(prezzoUnitario);
			strBuilder.append(" and cge_ps<=");
			strBuilder.append(prezzoUnitarioModificato);
			strBuilder.append(" and cge_pm <=");
			strBuilder.append(prezzoUnitario);
			strBuilder.append(" and cge_pm>");
			strBuilder.append(prezzoUnitarioRiModificato);

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				for (Map<String, Object> riga : rows) {
					GrigliaSforamentoDTO rowGriglia = new GrigliaSforamentoDTO();
					rowGriglia.setPm(Double.parseDouble(riga.get("cge_pm").toString()));
					rowGriglia.setPs(Double.parseDouble(riga.get("cge_ps").toString()));
					griglia.add(rowGriglia);
				}

				return griglia;
			} else {

				return griglia;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	@Override
	public XtDTO calcolaXdiffT(Object pricing) {
		EnergiaPricingDTO energiaPricing = (EnergiaPricingDTO) pricing;

		XtDTO xDiffT = new XtDTO();
		double valoriNegativi = 0;
		double valoriPositivi = 0;
		int numeroCompetenze = energiaPricing.getMapConsumi().size();
		// The average comes from getTagliaAnnua, not from summing the months, so the two sides
		// need not cancel.
		double tagliaMensile = arrotonda(energiaPricing.getTagliaAnnua() / numeroCompetenze, 5);

		for (String competenza : energiaPricing.getMapConsumi().keySet()) {
			Map<String, ConsumiPerFasciaDTO> mapConsumi = energiaPricing.getMapConsumi();
			ConsumiPerFasciaDTO consumoCurrent = mapConsumi.get(competenza);

			double diff = consumoCurrent.getConsumo() - tagliaMensile;
			if (diff > 0) {
				valoriPositivi += diff;
			} else {
				valoriNegativi += diff;
			}
		}
		xDiffT.setPositivi(arrotonda(valoriPositivi,4));
		xDiffT.setNegativi(arrotonda(valoriNegativi,4));
		return xDiffT;
	}

	/**
	 * Finds, among all component values valid on validoA (started on or before it, ending strictly
	 * after it), the row whose coalesced end sorts first. It returns that row's end date, or its
	 * start date when it has none, reformatted from yyyy-MM-dd to dd/MM/yyyy. No valid row returns
	 * an empty string.
	 */
	private String getDataTariffa(Date validoA, Connection conn) throws Exception {
		SimpleDateFormat dateformat = new SimpleDateFormat(dbManager.getFormat(type));
		String nowFormat = dateformat.format(validoA);
		String result = new String();

		try {
			QueryManager qMan = new QueryManager(driver, url, false);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(
					"select COALESCE(cvl_dtFine, '20600101') as data_fine,cvl_dtInizio,cvl_dtFine from cPI_Eng_Valori ");
			strBuilder.append("where ");
			strBuilder.append(" ( cvl_dtInizio <= '");
			strBuilder.append(nowFormat);
			strBuilder.append("') and (COALESCE(cvl_dtFine, '20600101') > '");
			strBuilder.append(nowFormat);
			strBuilder.append("') order by data_fine asc ");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				Map<String, Object> row = rows.get(0);
				if (row.get("cvl_dtFine") != null) {
					result = row.get("cvl_dtFine").toString();
					Date date = new SimpleDateFormat("yyyy-MM-dd").parse(result);
					dateformat = new SimpleDateFormat("dd/MM/yyyy");
					result = dateformat.format(date);

				} else {
					result = row.get("cvl_dtInizio").toString();
					Date date = new SimpleDateFormat("yyyy-MM-dd").parse(result);
					dateformat = new SimpleDateFormat("dd/MM/yyyy");
					result = dateformat.format(date);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}

		return result;

	}

	/**
	 * Reads margin and relax percentage for the campaign row matching the transport tariff, the
	 * yearly size within cce_consumoDa to cce_consumoA, and the meter power band. A null
	 * cce_consumoA is replaced by a fixed constant. With several rows the last one read wins; with
	 * none the DTO keeps its defaults.
	 */
	public CampagnaDTO getCampagnaEE(int idCampagna, String codiceTrasporto, Float tagliaAnnua, Float potenzaContatore, Connection conn, QueryManager qMan) throws Exception {
		CampagnaDTO campagnaInfo = new CampagnaDTO();
		try {

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("SELECT * FROM cPI_ConsumoCampagnaEE ");
			strBuilder.append("left join cPI_Campagne on ccm_id = cce_idCam  ");
			strBuilder.append("left join cPI_Eng_Potenze  on cep_idPoten = cce_idpoten ");
			strBuilder.append("where cce_idCam =");
			strBuilder.append(idCampagna);
			strBuilder.append(" and cep_tarTrasp ='");
			strBuilder.append(escapeSql(codiceTrasporto));
			strBuilder.append("' and " + tagliaAnnua + " between cce_consumoDa and COALESCE(cce_consumoA, 999999999)");
			strBuilder.append(" and " + potenzaContatore + " between cep_min and cep_max");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			for (Map<String, Object> riga : rows) {
				campagnaInfo.setMargine(Float.parseFloat(riga.get("cce_margine").toString()));
				campagnaInfo.setPercRelax(Float.parseFloat(riga.get("cce_perceRelax").toString()));
			}

			return campagnaInfo;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	public String getRegioneFromComune(String comune, Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	public CampagnaDTO getCampagnaGas(int idCampagna, Float tagliaAnnua, String comune, String tipoImposta,
			Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Reads the Ps/Pm multipliers that getGriglia uses. Tariff D2 selects code VINCOLD2, and any
	 * other tariff or null selects VINCOLNOD2. With several rows the last one wins; with none it
	 * returns null.
	 */
	public VincoloMinMaxDTO getVincoloLimMaxMin(String tariffaTrasporto, Connection conn, QueryManager qMan) throws Exception {
		VincoloMinMaxDTO vincol = null;

		String VINCOLID2 = "VINCOLD2";
		String VINCOLNOD2 = "VINCOLNOD2";
		String TARTRASPD2 = "D2";

		try {


			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select  cvi_vincolPs,cvi_vincolPm,cvi_vincolCode,cvi_vincolDesc ");
			strBuilder.append("from cPI_Vincoli_PsPm  ");
			strBuilder.append("where cvi_vincolCode = ");
			if (tariffaTrasporto != null) {
				if (tariffaTrasporto.equals(TARTRASPD2)) {
					strBuilder.append(" '").append(VINCOLID2).append("'");
				} else {
					strBuilder.append(" '").append(VINCOLNOD2).append("'");
				}
			} else {
				strBuilder.append(" '").append(VINCOLNOD2).append("'");
			}

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			if (rows.size() > 0) {
				for (Map<String, Object> riga : rows) {
					vincol = new VincoloMinMaxDTO();
					vincol.setVincoloPs(Float.parseFloat(riga.get("cvi_vincolPs").toString()));
					vincol.setVincoloPm(Float.parseFloat(riga.get("cvi_vincolPm").toString()));
					vincol.setVincoloCode(riga.get("cvi_vincolCode").toString());
					vincol.setVincoloDesc(riga.get("cvi_vincolDesc").toString());
				}

				return vincol;
			} else {

				return vincol;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	public List<MobileDataDto> getCpiMobileByDescrizioneProdotto(String nomeProdotto, int idCampagna,
			Connection conn, QueryManager qMan) throws Exception {
		return null;
	}

	public List<ScontiMobileDto> getCpiScontiMobile(int numeroServizi, int numeroSim, Connection conn,
			QueryManager qMan) throws Exception {
		return null;
	}

	/**
	 * Returns a campaign's promo offers whose service combination matches all four given flags
	 * exactly; pricing uses only the first one's monthly cost.
	 */
	public List<MobilePromoDTO> getCpiMobilePromoByDescrizioneProdotto(Integer idCampagna, boolean flagEnergia,
			boolean flagGas, boolean flagAdsl, boolean flagVoce, Connection conn, QueryManager qMan) throws Exception {

		List<MobilePromoDTO> mobProToReturn = new ArrayList<MobilePromoDTO>();

		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select ");
			strBuilder.append(
					" cmp_id,cmp_idCampagna,cmp_costoAttivazione,cmp_costoMese,cmp_costoMeseIva, ");
			strBuilder.append(
					" cmp_dataInzioValid,cmp_dataFineValid,ccs_codiceCombEnergia,ccs_codiceCombGas,ccs_codiceCombAdsl,ccs_codiceCombVoce ");
			strBuilder.append(" from cPI_MobilePromo join Cpi_CombinazioneServizi on cpi_idcodcombpac = ccs_idcombinazione ");
			strBuilder.append("where cmp_idCampagna = ");
			strBuilder.append("'").append(idCampagna).append("'");


			// SQLite compares the combination columns with 1/0, while other databases compare them
			// with the quoted text true/false.
			if (type.equals(DB_TYPE.SQLLITE)) {
				strBuilder.append(" and ccs_codiceCombEnergia = ");
				strBuilder.append(flagEnergia? "1" : "0");
				strBuilder.append(" and ccs_codiceCombGas = ");
				strBuilder.append(flagGas? "1" : "0");
				strBuilder.append(" and ccs_codiceCombAdsl = ");
				strBuilder.append(flagAdsl? "1" : "0");
				strBuilder.append(" and ccs_codiceCombVoce = ");
				strBuilder.append(flagVoce? "1" : "0");
			}else {
				strBuilder.append(" and ccs_codiceCombEnergia = ");
				strBuilder.append("'").append(flagEnergia).append("'");
				strBuilder.append(" and ccs_codiceCombGas = ");
				strBuilder.append("'").append(flagGas).append("'");
				strBuilder.append(" and ccs_codiceCombAdsl = ");
				strBuilder.append("'").append(flagAdsl).append("'");
				strBuilder.append(" and ccs_codiceCombVoce = ");
				strBuilder.append("'").append(flagVoce).append("'");
			}




			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);

			if (rows.size() > 0) {
				for (Map<String, Object> rowSin : rows) {
					MobilePromoDTO mobile = new MobilePromoDTO();

					// Each column is cast to String before parsing, so the driver must return them
					// as text. cmp_idCampagna goes through Double, so a value like 12.0 still
					// yields 12.
					mobile.setId(Integer.parseInt((String) rowSin.get("cmp_id")));
					mobile.setIdCampagna((int) Double.parseDouble((String) rowSin.get("cmp_idCampagna")));
					mobile.setCostoAttivazione(Double.valueOf((String) rowSin.get("cmp_costoAttivazione")));
					mobile.setCostoMese(Double.valueOf((String) rowSin.get("cmp_costoMese")));
					mobile.setCostoMeseIva(Double.valueOf((String) rowSin.get("cmp_costoMeseIva")));
					mobile.setDataInzioValid((String) rowSin.get("cmp_dataInzioValid"));
					mobile.setDataFineValid((String) rowSin.get("cmp_dataFineValid"));
					// A combination flag is set true only when the column is the string 1; a null
					// column leaves the DTO's default.
					if(rowSin.get("ccs_codiceCombEnergia") != null) {
						if(rowSin.get("ccs_codiceCombEnergia").equals("1")) {
							mobile.setCodiceCombEnergia(true);
						}else {
							mobile.setCodiceCombEnergia(false);
						}
					}
					if(rowSin.get("ccs_codiceCombGas") != null) {
						if(rowSin.get("ccs_codiceCombGas").equals("1")) {
							mobile.setCodiceCombGas(true);
						}else {
							mobile.setCodiceCombGas(false);
						}
					}
					if(rowSin.get("ccs_codiceCombAdsl") != null) {
						if(rowSin.get("ccs_codiceCombAdsl").equals("1")) {
							mobile.setCodiceCombAdsl(true);
						}else {
							mobile.setCodiceCombAdsl(false);
						}
					}
					if(rowSin.get("ccs_codiceCombVoce") != null) {
						if(rowSin.get("ccs_codiceCombVoce").equals("1")) {
							mobile.setCodiceCombVoce(true);
						}else {
							mobile.setCodiceCombVoce(false);
						}
					}


					mobProToReturn.add(mobile);
				}
				return mobProToReturn;
			} else {

				return mobProToReturn;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

}
