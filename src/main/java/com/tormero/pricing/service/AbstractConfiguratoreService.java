/*
 * Prices overrun and missed-consumption values and finds their listino codes, and reads campaign,
 * VAT, service-type and reference-cost data, all through SQL strings built here and run by the
 * QueryManager on the Connection each call receives. getSforamento drives the pricing path. It
 * scores the grid rows from the subclass's getGriglia with the coefficients from calcolaXdiffT,
 * then findValore picks a price pair from the best-scoring rows. If no code results, a
 * getDefaultValue method supplies one, and for energy or gas findValoreAntitrust realigns the
 * pair. The DB_TYPE read at construction switches the queries that differ between SQLite syntax
 * (LIMIT, substr) and the other dialect (TOP, LEFT).
 */
package com.tormero.pricing.service;

import com.tormero.pricing.db.DbManager;
import com.tormero.pricing.db.QueryManager;
import com.tormero.pricing.domain.ResponsePrincing;
import com.tormero.pricing.dto.CampagnaDTO;
import com.tormero.pricing.dto.EnergiaPricingDTO;
import com.tormero.pricing.dto.GasPricingDTO;
import com.tormero.pricing.dto.GrigliaSforamentoDTO;
import com.tormero.pricing.dto.ResultSforamentoDTO;
import com.tormero.pricing.dto.XtDTO;
import com.tormero.pricing.pricing.DB_TYPE;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only instance state is the connection settings copied in the constructor. Subclasses supply
 * the grid and the coefficients through the two abstract methods; the rest of the logic is shared.
 */
public abstract class AbstractConfiguratoreService implements ConfiguratoreService
{
	protected DbManager dbManager = new DbManager();
	/**
	 * Chooses the SQL dialect: SQLLITE gets LIMIT and substr, any other value gets TOP and LEFT.
	 * It must be non-null before the dialect-dependent methods run, because they call type.equals
	 * on it.
	 */
	protected  DB_TYPE type;
	protected String driver;
	protected String url;
	
	public AbstractConfiguratoreService(Map<String, Object> conf)
	{
		 // Values are read by DbManager's key constants. An absent key leaves the field null, and
		 // a value of another type throws ClassCastException here.
		 this.type =(DB_TYPE) conf.get(DbManager.DBTYPE);
		 this.driver =(String) conf.get(DbManager.DRIVER);
	     this.url =(String) conf.get(DbManager.URL);
	}

	

	/**
	 * Returns a list that always holds exactly one result. prezzoEe and percRelax drive the grid
	 * scoring, while prezzoUnitario feeds the grid query, the energy and gas price rounding, and
	 * the default fallbacks. prezzoEe is unboxed, so a null value throws NullPointerException in
	 * the loop.
	 */
	public List<ResultSforamentoDTO> getSforamento(Object pricing,Float prezzoUnitario, Float prezzoEe, int tipo, int idCampagna, float percRelax, Connection conn, QueryManager qMan ) throws Exception
	{	
		List<ResultSforamentoDTO> sforamento = new ArrayList<ResultSforamentoDTO>();
		
		List<GrigliaSforamentoDTO> griglia = new ArrayList<GrigliaSforamentoDTO>();
		// Only energy pricing filters the grid by transport tariff; every other pricing object
		// asks for the grid with an empty tariff.
		if (pricing instanceof  EnergiaPricingDTO)
		{
			EnergiaPricingDTO priceSin = (EnergiaPricingDTO) pricing;
			griglia = this.getGriglia(prezzoUnitario,priceSin.getTariffaTrasporto(), conn, qMan);
		}
		else
			griglia = this.getGriglia(prezzoUnitario,"", conn, qMan);
		
		XtDTO xDiffT = calcolaXdiffT(pricing);
		double d = 0;
		float alfa = percRelax;
		
		Map<Double, List<GrigliaSforamentoDTO>> mapList= new HashMap<Double,List<GrigliaSforamentoDTO>>();
		Double minimo = null;
		for(GrigliaSforamentoDTO rowGriglia:griglia)
		{	
			// Scores each row by how far its ps/pm pair leaves prezzoEe from the relaxed target.
			// Example: prezzoEe 10, positivi 2, ps 3, negativi 1, pm 1, alfa 0.1 gives d = 10 - 6
			// - 1 - 1 = 2.
			d = prezzoEe - (xDiffT.getPositivi() * rowGriglia.getPs() )
			       - (xDiffT.getNegativi() * rowGriglia.getPm() )
			       - (alfa*prezzoEe);
			// Rounding to three decimals before taking the absolute value makes distances that
			// differ only beyond the third decimal share one map key. It also makes a shortfall
			// and an excess of the same size share a key, e.g. d = 0.0004 and d = -0.0004 both
			// become 0.0.
			double val = Math.abs(this.arrotonda(d, 3));
			
			// Groups rows by rounded distance so every row tied at the minimum can be handed to
			// findValore together.
			if(mapList.get(val)==null)
			{
				List<GrigliaSforamentoDTO> valori= new  ArrayList<GrigliaSforamentoDTO>();
				valori.add(rowGriglia);
				mapList.put(val, valori);
			}
			else
			{	
				List<GrigliaSforamentoDTO> valori = mapList.get(val);
				valori.add(rowGriglia);
				mapList.put(val, valori);
			}			
			
			// Tracks the smallest key. Using <= on a tie just reassigns the same value, so the key
			// found in mapList is always one that was inserted.
			if(minimo==null || val<=minimo)
			{
				minimo = val;
			}
		 }
		
		
		ResultSforamentoDTO sforamentoObject = new ResultSforamentoDTO();		
		// minimo stays null only when the grid is empty. In that case the fresh DTO has no code
		// and the fallback below runs.
		if (minimo != null)
		{
			if (pricing instanceof  EnergiaPricingDTO)
				sforamentoObject = findValore(mapList.get (minimo.doubleValue() ),tipo,prezzoUnitario,"E", conn, qMan);
			else if (pricing instanceof  GasPricingDTO)
				sforamentoObject = findValore(mapList.get (minimo.doubleValue() ),tipo,prezzoUnitario,"G", conn, qMan);
			else
				sforamentoObject = findValore(mapList.get (minimo.doubleValue() ),tipo,prezzoUnitario,"", conn, qMan);
		}
		
		// A result with no code (no listino row matched, or findValore hit an exception) is
		// replaced by a service-specific default.
		if (sforamentoObject.getCodice() == null || sforamentoObject.getCodice().equals("") )
		{
				if (pricing instanceof  EnergiaPricingDTO)
				{
					sforamentoObject = this.getDefaultValueEnergia(tipo,prezzoUnitario, conn, qMan);
				}
				else if (pricing instanceof  GasPricingDTO)
				{
					sforamentoObject = this.getDefaultValueGas(tipo,prezzoUnitario, conn, qMan);
					
				}
				else
				{
					sforamentoObject = this.getDefaultValue(tipo,conn, qMan);
				}
		}
		
		// Energy and gas results are recomputed from their missed-consumption price, so the
		// earlier overrun price is replaced. Any other pricing type keeps the value found above.
		if (sforamentoObject != null)
		{
			double prezzoMancatoConsumoCalcolato = sforamentoObject.getPrezzoMancatoConsumo();
			double prezzoSforamentoCalcolato = sforamentoObject.getPrezzoSforamento();
			
			if (pricing instanceof  EnergiaPricingDTO)
				sforamentoObject = this.findValoreAntitrust(tipo,prezzoMancatoConsumoCalcolato, prezzoSforamentoCalcolato,"E", conn, qMan);
			else if (pricing instanceof  GasPricingDTO)
				sforamentoObject = this.findValoreAntitrust(tipo,prezzoMancatoConsumoCalcolato, prezzoSforamentoCalcolato,"G", conn, qMan);
				
			
		}
		
		sforamento.add(sforamentoObject);
		
		return sforamento;
	}
	
	/**
	 * Fallback for service types other than energy and gas. The overrun price is the highest
	 * listino price for the service, and the missed-consumption price is half of it. Any exception
	 * is printed and swallowed, so the caller gets whatever was set before the failure.
	 */
	private ResultSforamentoDTO getDefaultValue(int tipo, Connection conn, QueryManager qMan)
	{
		ResultSforamentoDTO resultSforamentoDTO=new ResultSforamentoDTO();
		StringBuilder strBuilder = new StringBuilder();
		double maxPrice=0;
		String psCode="";
		String pmCode="";
		try 
		{
			strBuilder = new StringBuilder();			
			strBuilder.append("select MAX(cal_prezzo)as maxPrice from cPI_AnagraficaListini where cal_tipoServizio="+tipo);
			List<Map<String, Object>> maxPriceValue = qMan.executeQuery(strBuilder.toString(), conn);
			
			 // A MAX over no rows yields null, and toString then throws. The catch handles it,
			 // leaving the prices unset and the code empty.
			 maxPrice=Double.parseDouble(maxPriceValue.get(0).get("maxPrice").toString());
			
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			strBuilder.append(maxPrice);
			strBuilder.append(" and cal_tipo='PS'");
			strBuilder.append(" and cal_tipoServizio="+tipo);

			List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPs.size()>0){
				psCode = rowsPs.get(0).get("cal_codice").toString();
			}
			
			
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			// Looks for the PM code at exactly half the highest price. For example, a maximum of
			// 0.2 searches for a PM row priced 0.1.
			strBuilder.append(maxPrice/2);
			strBuilder.append(" and cal_tipo='PM'");
			strBuilder.append(" and cal_tipoServizio="+tipo);

			List<Map<String, Object>> rowsPm = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPm.size()>0){
				pmCode = rowsPm.get(0).get("cal_codice").toString();
			}
			
			resultSforamentoDTO.setPrezzoMancatoConsumo(maxPrice/2);
			resultSforamentoDTO.setPrezzoSforamento(maxPrice);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		// The code is the PS code followed by the PM code. It is empty when neither row was found,
		// and partial when only one was.
		resultSforamentoDTO.setCodice(psCode+pmCode);

		return resultSforamentoDTO;
	}	

	/**
	 * Energy fallback. It uses one price for both overrun and missed consumption: the unit price
	 * rounded to two decimals, capped at the highest ps in the energy grid.
	 */
	private ResultSforamentoDTO getDefaultValueEnergia(int tipo, Float prezzoUnitario, Connection conn, QueryManager qMan)
	{
		ResultSforamentoDTO resultSforamentoDTO=new ResultSforamentoDTO();
		StringBuilder strBuilder = new StringBuilder();
		double maxPrice=0;
		String psCode="";
		String pmCode="";
		try 
		{
			strBuilder = new StringBuilder();			
			strBuilder.append("select MAX(cge_ps)as maxPrice from cPI_grigliaEnergia");
			List<Map<String, Object>> maxPriceValue = qMan.executeQuery(strBuilder.toString(), conn);
			
			 maxPrice=Double.parseDouble(maxPriceValue.get(0).get("maxPrice").toString());
			 
			 int p = 2;
			 // Math.rint rounds exact halves to even. A unit price of 0.125 gives rint(12.5) = 12,
			 // so 0.12. With a grid maximum of 0.20, the 0.12 is used because it is not above the
			 // cap.
			 Double prezzoUnitApp = (Math.rint( prezzoUnitario  * (Math.pow(10, p)) )  / (Math.pow(10, p)))  ;
			 
			 if(prezzoUnitApp <= maxPrice)
				 maxPrice = prezzoUnitApp;
					
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			strBuilder.append(maxPrice);
			strBuilder.append(" and cal_tipo='PS'");
			strBuilder.append(" and cal_tipoServizio="+tipo);

			List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPs.size()>0){
				psCode = rowsPs.get(0).get("cal_codice").toString();
			}
			
			
			// Unlike getDefaultValue, the PM code is looked up at the same price as the PS code.
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			strBuilder.append(maxPrice);
			strBuilder.append(" and cal_tipo='PM'");
			strBuilder.append(" and cal_tipoServizio="+tipo);


			List<Map<String, Object>> rowsPm = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPm.size()>0){
				pmCode = rowsPm.get(0).get("cal_codice").toString();
			}
			
			resultSforamentoDTO.setPrezzoMancatoConsumo(maxPrice);
			resultSforamentoDTO.setPrezzoSforamento(maxPrice);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		resultSforamentoDTO.setCodice(psCode+pmCode);
		
		
		return resultSforamentoDTO;
	}
	
	/**
	 * Same steps as getDefaultValueEnergia, except the cap is the highest ps in the gas grid.
	 */
	private ResultSforamentoDTO getDefaultValueGas(int tipo, Float prezzoUnitario, Connection conn, QueryManager qMan)
	{
		ResultSforamentoDTO resultSforamentoDTO=new ResultSforamentoDTO();
		StringBuilder strBuilder = new StringBuilder();
		double maxPrice=0;
		String psCode="";
		String pmCode="";
		try 
		{
			strBuilder = new StringBuilder();			
			strBuilder.append("select MAX(cgg_ps)as maxPrice from cPI_grigliaGas");
			List<Map<String, Object>> maxPriceValue = qMan.executeQuery(strBuilder.toString(), conn);
			
			 maxPrice=Double.parseDouble(maxPriceValue.get(0).get("maxPrice").toString());
			 int p = 2;
			 Double prezzoUnitApp = (Math.rint( prezzoUnitario  * (Math.pow(10, p)) )  / (Math.pow(10, p)))  ;
			 
			 if(prezzoUnitApp <= maxPrice)
				 maxPrice = prezzoUnitApp;
			 
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			strBuilder.append(maxPrice);
			strBuilder.append(" and cal_tipo='PS'");
			strBuilder.append(" and cal_tipoServizio="+tipo);

			List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPs.size()>0){
				psCode = rowsPs.get(0).get("cal_codice").toString();
			}
			
			
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			strBuilder.append(maxPrice);
			strBuilder.append(" and cal_tipo='PM'");
			strBuilder.append(" and cal_tipoServizio="+tipo);


			List<Map<String, Object>> rowsPm = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPm.size()>0){
				pmCode = rowsPm.get(0).get("cal_codice").toString();
			}
			
			resultSforamentoDTO.setPrezzoMancatoConsumo(maxPrice);
			resultSforamentoDTO.setPrezzoSforamento(maxPrice);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		resultSforamentoDTO.setCodice(psCode+pmCode);
		
		 
		return resultSforamentoDTO;
	}

	
	
	
	/**
	 * Of the tied rows, takes the highest ps and, among rows with that ps, the highest pm. It then
	 * derives the missed-consumption price from the unit price for energy and gas, or uses that pm
	 * for other services, and looks up both listino codes. Exceptions are printed and swallowed,
	 * leaving the result partly filled.
	 */
	private ResultSforamentoDTO findValore(List<GrigliaSforamentoDTO> valori, int tipo, Float prezzoUnitario,String tipoServizio, Connection conn, QueryManager qMan)
	{
		ResultSforamentoDTO resultSforamentoDTO=new ResultSforamentoDTO();
		double max = 0;
		for(GrigliaSforamentoDTO v:valori)
		{
			// max == 0 acts as "not set yet", so the first row is always taken even when its ps is
			// below zero.
			if(v.getPs()>max ||max==0)
				max=v.getPs();			
		}
		
		double minimo = 0;
		for(GrigliaSforamentoDTO v:valori)
		{
			// Exact double comparison is sound here because max was copied from one of these same
			// ps values. Since minimo starts at 0, it stays 0 unless some pm is above zero.
			if(v.getPs()==max) {
				if(v.getPm() > minimo)
					minimo=v.getPm();
			}			
			
		}
		
		
		double ps= max;
		double pm= minimo;
		

		String psCode="";
		String pmCode="";
		StringBuilder strBuilder = new StringBuilder();
		try 
		{
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			strBuilder.append(ps);
			strBuilder.append(" and cal_tipo='PS'");
			strBuilder.append(" and cal_tipoServizio="+tipo);

			List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPs.size()>0){
				psCode = rowsPs.get(0).get("cal_codice").toString();
			}
			
			Double prezzoMancatoConsumo = null;			
			 {				
				if(tipoServizio.equals("E"))
				{
					int p = 2;
					// Scales the price by 100 as a float and keeps only the first five characters
					// of its text before taking the ceiling, so later digits never raise it.
					// Example: 0.125 becomes 12.5, the text "12.5" has four characters, the
					// ceiling is 13, and the result is 0.13.
					float moltiplicazione = prezzoUnitario  * Float.parseFloat(""+Math.pow(10, p)) ;
					String test = "";
					if((moltiplicazione+"").length() >=5)
						test = (moltiplicazione+"").substring(0, 5);
					else
						test = (moltiplicazione+"");
					double moltIntera = Double.parseDouble(test);
					double ceil = Math.ceil( moltIntera );
					prezzoMancatoConsumo = ceil/ Float.parseFloat(""+Math.pow(10, p));					
				}
				else if(tipoServizio.equals("G"))
				{
					// Rounds to the nearest multiple of 0.025. Example: 0.26 / 0.025 = 10.4, which
					// rounds to 10, giving 0.25.
					prezzoMancatoConsumo=Double.valueOf(""+Math.round(prezzoUnitario/Float.parseFloat("0.025")) * Float.parseFloat("0.025") );
				}
				else
					prezzoMancatoConsumo=pm;
 				
			}
			 
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
			// Both branches compare the listino price with the first five characters of the
			// value's text. LEFT(x,5) and SQLite's substr(x,0,6) give the same five characters.
			if(!type.equals(DB_TYPE.SQLLITE))				
				strBuilder.append(new StringBuilder(" LEFT(").append(prezzoMancatoConsumo).append(",5) ").toString());
			else
				strBuilder.append(new StringBuilder(" substr(").append(prezzoMancatoConsumo).append(",0,6) ").toString());
			
			strBuilder.append(" and cal_tipo='PM'");
			strBuilder.append(" and cal_tipoServizio="+tipo);

			List<Map<String, Object>> rowsPm = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rowsPm.size()>0){
				pmCode = rowsPm.get(0).get("cal_codice").toString();
			}
			
			// Only the missed-consumption price is rounded, to three decimals. The overrun price
			// is the grid's ps value as read.
			resultSforamentoDTO.setPrezzoMancatoConsumo(arrotonda(prezzoMancatoConsumo,3));
			resultSforamentoDTO.setPrezzoSforamento(ps);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		resultSforamentoDTO.setCodice(psCode+pmCode);
		
		
		return resultSforamentoDTO;
	}
	
	
	/**
	 * Rounds to p decimals, with exact halves going to even through Math.rint. Example:
	 * arrotonda(1.23456, 3) = rint(1234.56) / 1000 = 1.235.
	 */
	public double arrotonda(double d, int p)
	{
		return (Math.rint( d  * (Math.pow(10, p)) )  / (Math.pow(10, p)))  ;
	}

	/**
	 * Returns cco_alfa from the first row of cPI_Config. An empty table makes get(0) throw, and
	 * that failure is rethrown wrapped like any other.
	 */
	private  double getAlfa(Connection conn, QueryManager qMan) throws Exception
	{
		try
		{
			StringBuilder strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_Config ");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
		
			return new Double (rows.get(0).get("cco_alfa").toString());
		}
		catch(Exception e){
			
			e.printStackTrace();
			throw new Exception (e);
		}
	}
	
	// Doubles single quotes so a value can be embedded in a quoted SQL literal
	private static String escapeSql(String value)
	{
		// A null value stays null, and string concatenation then writes the word null between the
		// quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Supplies the grid rows that getSforamento scores. Energy pricing passes its transport
	 * tariff; every other caller passes an empty string.
	 */
	public abstract List<GrigliaSforamentoDTO> getGriglia(Float prezzoUnitario,String tariffaTrasporto, Connection conn, QueryManager qMan)  throws Exception;
	/**
	 * Supplies the positive and negative coefficients that multiply each row's ps and pm in the
	 * getSforamento score.
	 */
	public abstract XtDTO calcolaXdiffT(Object pricing);

	
	/**
	 * Returns the activation cost from the first matching row, or null when the service has no
	 * cost for the campaign. Failures are rethrown wrapped in a new Exception.
	 */
	public Float getCostoAttivazioneServizio(String servizio,int idCampagna, Connection conn, QueryManager qMan) throws Exception {
		
		Float row = null;
		try{
				StringBuilder strBuilder = new StringBuilder();			
				strBuilder = new StringBuilder();
				strBuilder.append("select cca_costo from cPI_CostiAttivazione where ");
				strBuilder.append("cca_servizio = '");
				strBuilder.append(escapeSql(servizio));
				strBuilder.append("'");
				strBuilder.append(" and cca_idCampagna="+idCampagna);
			
				List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
				if (rows.size() > 0)
				{
					row = Float.parseFloat(rows.get(0).get("cca_costo").toString());
				}
				return row;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception (e);
		}
	}
	
	/**
	 * Finds the consumption band of the campaign that contains tagliaAnnua, with both ends
	 * inclusive through BETWEEN. It returns that band's margin and relax percentage. If several
	 * bands match, the last row read wins. If none match, the DTO is returned without those values
	 * set.
	 */
	public  CampagnaDTO getCampagna(int idCampagna, Float tagliaAnnua, Connection conn, QueryManager qMan) throws Exception
	
	{
		CampagnaDTO campagnaInfo = new CampagnaDTO();
		try 
		{
			StringBuilder strBuilder = new StringBuilder();	
			strBuilder.append("select ccc_margine,ccc_perceRelax ");
			strBuilder.append("from cPI_ConsumoCampagna  ");
			strBuilder.append("where ccc_idCam =");
			strBuilder.append(idCampagna);
			strBuilder.append(" and "+tagliaAnnua+" between ccc_consumoDa and ccc_cosumoA");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			
			for(Map<String, Object> riga: rows)
			{
				campagnaInfo.setMargine(Float.parseFloat(riga.get("ccc_margine").toString()));
				campagnaInfo.setPercRelax(Float.parseFloat(riga.get("ccc_perceRelax").toString()));				
			}
			return campagnaInfo;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception (e);			
		}
	}
	
	/**
	 * prende il costo d'acquisto della campagna
	 */
	public  CampagnaDTO getCostoAcquistoFromCampagna(int idCampagna, int tipoServizio, Connection conn, QueryManager qMan) throws Exception {
		
		// Fails when no campaign row matches the id and service type. If several rows match, the
		// last one's costs are kept.
		CampagnaDTO campagnaInfo = new CampagnaDTO();
		
		
		try{
				StringBuilder strBuilder = new StringBuilder();
				strBuilder.append("select ccm_costoAcquisto,ccm_costoAcquisto2,ccm_costoAcquisto3 ");
				strBuilder.append("from cPI_Campagne  ");
				strBuilder.append("where ccm_id =");
				strBuilder.append(idCampagna);
				strBuilder.append(" and ccm_tipoServizio="+tipoServizio);
				List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
				
				// This exception is caught by the handler below and rethrown wrapped, so callers
				// see it as the cause of a new Exception.
				if(rows.size()==0)
					throw new Exception("Id campagna non riconosciuta");
							
				for(Map<String, Object> riga: rows)
				{
					campagnaInfo.setCostoAcquisto(Float.parseFloat(riga.get("ccm_costoAcquisto").toString()));
					// The second and third costs are copied only when both are present. If either
					// is null, both stay unset.
					if( riga.get("ccm_costoAcquisto2") != null && riga.get("ccm_costoAcquisto3") != null )
					{
						campagnaInfo.setCostoAcquisto2(Float.parseFloat(riga.get("ccm_costoAcquisto2").toString()));
						campagnaInfo.setCostoAcquisto3(Float.parseFloat(riga.get("ccm_costoAcquisto3").toString()));							
					}
				}
				
				return campagnaInfo;
			}
		catch(Exception e)
			{
				e.printStackTrace();
				throw new Exception (e);
			}
	}

	/**
	 * Maps a VAT value to a whole number or a half. The digits after the point are read as an
	 * integer, and 3 or more gives .5, anything less gives .0. Examples: 10.4 gives 10.5 and 10.2
	 * gives 10.0, while 10.05 reads as 5 and also gives 10.5.
	 */
	public Float formatIva(Float iva) throws Exception {
		
		String ivaStr = iva.toString();
		String [] splitted = ivaStr.split("\\.");
		
		// Float.toString always contains a point for ordinary magnitudes, so splitted[1] exists.
		// Scientific notation such as 1.0E10 would leave non-digit characters there, and parsing
		// would throw.
		Integer decimal = new Integer(splitted[1]);		

		if(decimal>=3)
			return new Float(splitted[0] + ".5" );
		
		return new Float(splitted[0] + ".0" );
	}
	
	/**
	 * Returns the campaign's end date as dd/MM/yyyy, or its start date when the end date is null.
	 * If both are null, parsing a null string throws, and the error is rethrown wrapped.
	 */
	public String getDataFromCampagna(int idCampagna, int tipoServizio, Connection conn, QueryManager qMan) throws Exception {
		
		SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
		Date dataInizioDate = null;
		Date dataFineDate = null;
		String dataInizio = null;
		String dataFine = null;
		
		try{
				StringBuilder strBuilder = new StringBuilder();
				strBuilder.append("select ccm_dtIniCam, ccm_dtFinCam ");
				strBuilder.append("from cPI_Campagne ");
				strBuilder.append("where ccm_id =");
				strBuilder.append(idCampagna);
				strBuilder.append(" and ccm_tipoServizio =");
				strBuilder.append(tipoServizio);
				List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
				
				if(rows.size()>0)
				{
					for(Map<String, Object> riga: rows)
					{
						if(riga.get("ccm_dtIniCam") != null )
						{	
							dataInizio = new String();
							dataInizio = riga.get("ccm_dtIniCam").toString();
							// Keeps only the text before the first space, so a timestamp column
							// reduces to its yyyy-MM-dd date part for the parse below.
							String[] datas = dataInizio.split(" ");
							dataInizio = datas[0];							
						}
						if(riga.get("ccm_dtFinCam") != null )
						{
							dataFine = new String();
							dataFine = riga.get("ccm_dtFinCam").toString();							
							String[] datas = dataFine.split(" ");
							dataFine = datas[0];
						}
					}					
				}
				// The end date takes priority. The start date is used only when no end date was
				// read.
				if(dataFine != null)
				{
					dataFineDate = new Date();
					dataFineDate = new SimpleDateFormat("yyyy-MM-dd").parse(dataFine);
					dateformat = new SimpleDateFormat("dd/MM/yyyy");
					return dateformat.format(dataFineDate);
				}
				
				dataInizioDate = new Date();
				dataInizioDate = new SimpleDateFormat("yyyy-MM-dd").parse(dataInizio);
				dateformat = new SimpleDateFormat("dd/MM/yyyy");
				return dateformat.format(dataInizioDate);
			}
		catch(Exception e)
			{
				e.printStackTrace();
				throw new Exception (e);
			}
	}
	
	
	/**
	 * Returns 0 when no campaign row matches. Otherwise it returns the ccm_iva of the last
	 * matching row.
	 */
	public  Float getIvaByDB(int idCampagna, int tipoServizio, Connection conn, QueryManager qMan) throws Exception {
		
		Float iva = 0f;
		
		try{
				StringBuilder strBuilder = new StringBuilder();
				strBuilder.append("select ccm_iva ");
				strBuilder.append("from cPI_Campagne ");
				strBuilder.append("where ccm_id =");
				strBuilder.append(idCampagna);
				strBuilder.append(" and ccm_tipoServizio =");
				strBuilder.append(tipoServizio);
				List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
				
				if(rows.size()>0)
				{
					for(Map<String, Object> riga: rows)
					{
						iva = Float.parseFloat(riga.get("ccm_iva").toString());
					}
					
					return iva;
				}
				
				return iva;
			}
		catch(Exception e)
			{
				e.printStackTrace();
				throw new Exception (e);
			}
	}
	
	
	/**
	 * Returns the id of the first service type whose description matches. It returns 0 when none
	 * matches, and also when anything fails, since errors are printed but not rethrown.
	 */
	public Integer getIdTipoServizio(String servizio, Connection conn, QueryManager qMan)
	{
		StringBuilder strBuilder = new StringBuilder();
		Integer ritorno  = new Integer(0);
		try 
		{
			strBuilder = new StringBuilder();			
			strBuilder.append("select * from cPI_TipoServizio where ");
			strBuilder.append(" cts_desc='"+escapeSql(servizio) + "'");
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rows.size()>0){
				Map<String, Object> row = rows.get(0);
				ritorno = Integer.parseInt(row.get("cts_id").toString());				
				}
		     }catch (Exception e) 
		     {				
			    e.printStackTrace();
		     }
		 return ritorno;
	}
	
	
	/**
	 * Returns up to four reference-cost rows whose power band holds the computed power, newest
	 * start date first. A tariff code other than R or NR adds no customer-type filter. An empty
	 * result gives an empty list, while failures, including a null price column, are rethrown
	 * wrapped.
	 */
	public List<ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc> getSDCFromDbEnergia(String dataStipula, String tipoTariffa,float potenzaCalculated,  Connection conn, QueryManager qMan) throws Exception
	{		
		Map<String, String> tipoTariffaMap = new HashMap<String, String>();
		tipoTariffaMap.put("R", "Residente");
		tipoTariffaMap.put("NR", "Non Residente");
				
		List<ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc> sdcs = new ArrayList<>();
		
		try
		{
			StringBuilder strBuilder = new StringBuilder();
			
			// The row limit is written as TOP(4) for the non-SQLite dialect and LIMIT 4 for
			// SQLite.
			if(!type.equals(DB_TYPE.SQLLITE))
			{
				strBuilder.append("select top(4)* from cPI_Eng_Sdc where");			
				
				// The band is open at the bottom and closed at the top. Example: power 3.0 matches
				// a band with potDa 1.5 and potA 3.0, but not one starting at 3.0.
				strBuilder.append(new StringBuilder(" csd_potA>=").append(potenzaCalculated).append(" and csd_potDa<").append(potenzaCalculated).toString());
				if(tipoTariffaMap.get(tipoTariffa)!=null){
					strBuilder.append(" and csd_tipoCliente='"+ tipoTariffaMap.get(tipoTariffa) +"'");
				}
				strBuilder.append(" order by csd_dtInival desc");				
			}
			else
			{
				strBuilder.append("select * from cPI_Eng_Sdc where ");
				
				strBuilder.append(new StringBuilder(" csd_potA>=").append(potenzaCalculated).append(" and csd_potDa<").append(potenzaCalculated).toString());
				if(tipoTariffaMap.get(tipoTariffa)!=null){
					strBuilder.append(" and csd_tipoCliente='"+ tipoTariffaMap.get(tipoTariffa) +"'");
				}
				strBuilder.append(" order by csd_dtInival desc limit 4");	
			}

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			
			if(rows.size()>0)
			{			
				for(Map<String, Object> rowSelected:rows){
					ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc sdcElement = new ResponsePrincing.PricingEnergiaResponse.ResponseOfferta.Sdc();
												
					sdcElement.setDataInizio(rowSelected.get("csd_dtInival").toString());
					sdcElement.setDataFine(rowSelected.get("csd_dtFinval").toString());
					sdcElement.setPrezzoMonorario(Float.parseFloat(rowSelected.get("csd_przMono").toString()));
					sdcElement.setPrezzoBiorarioNoPunta(Float.parseFloat(rowSelected.get("csd_przBioNonPnt").toString()));
					sdcElement.setPrezzoBiorarioPunta(Float.parseFloat(rowSelected.get("csd_przBioPnt").toString()));
					sdcElement.setConsumoAnnuo(Float.parseFloat(rowSelected.get("csd_consumoAnnTot").toString()));
					
					sdcs.add(sdcElement);
				}
				
				return sdcs;
			}
			else
			{
				return sdcs;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e);
		}
		
	}
		
	
	/**
	 * Returns up to six gas reference-cost rows for the tariff area of the named town, newest
	 * start date first. An unknown town gives an empty list.
	 */
	public List<ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc> getSDCFromDbGas(String comune, Connection conn, QueryManager qMan) throws Exception
	{			
		List<ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc> sdcs = new ArrayList<>();
		try
		{
			StringBuilder strBuilder = new StringBuilder();
			
			strBuilder = new StringBuilder();
			if(!type.equals(DB_TYPE.SQLLITE))
			{
				strBuilder.append("select top(6)* from cPI_Gas_Sdc join cPi_Citta on csg_ambitoTarif = cct_ambitoTariffario where cct_desc ='"+escapeSql(comune)+"' order by csg_dtInival desc");
			}
			else
			{
				strBuilder.append("select * from cPI_Gas_Sdc join cPi_Citta on csg_ambitoTarif = cct_ambitoTariffario where cct_desc ='"+escapeSql(comune)+"' order by csg_dtInival desc limit 6");
			}
			
			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
				
			if(rows.size()>0)
			{
				for(Map<String, Object> rowSelected:rows)
				{
					ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc sdcElement = new ResponsePrincing.PricingGasResponse.ResponseOfferta.Sdc();		
					
					sdcElement.setDataInizio(rowSelected.get("csg_dtInival").toString());
					sdcElement.setDataFine(rowSelected.get("csg_dtFinval").toString());
					sdcElement.setStimaSpesaRif(Float.parseFloat(rowSelected.get("csg_stConsTotAnnuo").toString()));
					sdcElement.setConsumoAnnuo(Float.parseFloat(rowSelected.get("csg_consToTAnnuo").toString()));
					sdcs.add(sdcElement);
				}
				
				return sdcs;
			}
			else
			{
				return sdcs;
			}
		}
		catch (Exception e) 
		{
			
			e.printStackTrace();
			throw new Exception (e);
		}
	}
	
	/**
	 * Recomputes a price pair from an earlier result. Its missed-consumption price becomes the new
	 * overrun price, and the new missed-consumption price is the grid pm with that ps closest to
	 * half of it. Grid-query failures propagate directly, and code-lookup failures are rethrown
	 * wrapped.
	 */
	private ResultSforamentoDTO findValoreAntitrust(int tipo, double prezzoMancatoConsumoCalcolato, double  prezzoSforamentoCalcolato, String tipoServizio, Connection conn, QueryManager qMan) throws Exception
	{
			ResultSforamentoDTO resultSforamentoDTO=new ResultSforamentoDTO();
			double prezzoMancatoConsumoNuovo=0;
			// The new overrun price is the earlier missed-consumption price, not the earlier
			// overrun price. For a tipoServizio other than E or G, the missed-consumption price
			// stays 0.
			double prezzoSforamentoNuovo=prezzoMancatoConsumoCalcolato;
			
			//ANTITRUST EE
			if(tipoServizio.equals("E"))
			{		
				// Energy rounds the half to two decimals. Example: 0.14 gives 0.07, and the grid
				// row with ps 0.14 whose pm is nearest 0.07 then replaces it.
				prezzoMancatoConsumoNuovo = Double.valueOf(prezzoSforamentoNuovo/2);
				prezzoMancatoConsumoNuovo = arrotonda(prezzoMancatoConsumoNuovo, 2);
				StringBuilder strBuilder = new StringBuilder();
					if(!type.equals(DB_TYPE.SQLLITE))
					{										
						// ps is rounded to six decimals in SQL, so grid values stored with tiny
						// binary noise still equal the appended double.
						strBuilder.append(new StringBuilder (" select top 1 cge_pm as valoreBuono from cPI_grigliaEnergia where round(cge_ps,6) = ").append(prezzoSforamentoNuovo).toString());
						strBuilder.append( new StringBuilder (" order by abs(cge_pm - round(left(").append(prezzoMancatoConsumoNuovo).append(",5),3) ) asc ").toString() );
					}
					else
					{
						strBuilder.append(new StringBuilder (" select cge_pm as valoreBuono from cPI_grigliaEnergia where round(cge_ps,6) = ").append(prezzoSforamentoNuovo).toString());
						strBuilder.append( new StringBuilder (" order by abs(cge_pm - round(substr(").append(prezzoMancatoConsumoNuovo).append(",0,6),3) ) asc limit 1 " ).toString() );
					}	
				
				List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);	
						
				// If no grid row has that ps, the computed half is kept as the missed-consumption
				// price.
				if(rowsPs.size()>0){
					
					prezzoMancatoConsumoNuovo = Double.parseDouble( rowsPs.get(0).get("valoreBuono").toString()  );					
				}
			}
			//ANTITRUST GAS
			else if(tipoServizio.equals("G"))
			{				
					// Gas rounds the half to three decimals. Example: 0.25 gives 0.125.
					prezzoMancatoConsumoNuovo = Double.valueOf(prezzoSforamentoNuovo/2);
					prezzoMancatoConsumoNuovo = arrotonda(prezzoMancatoConsumoNuovo, 3);
					StringBuilder strBuilder = new StringBuilder();
					if(!type.equals(DB_TYPE.SQLLITE))
					{										
						strBuilder.append(new StringBuilder (" select top 1 cgg_pm as valoreBuono from cPI_grigliagas where round(cgg_ps,6) = ").append(prezzoSforamentoNuovo).toString());
						strBuilder.append( new StringBuilder (" order by abs(cgg_pm - round(left("+prezzoMancatoConsumoNuovo+",5),3) ) asc ").toString() );
					}
					else
					{
						strBuilder.append(new StringBuilder (" select cgg_pm as valoreBuono from cPI_grigliagas where round(cgg_ps,6) = ").append(prezzoSforamentoNuovo).toString());
						strBuilder.append( new StringBuilder (" order by abs(cgg_pm - round(substr(").append(prezzoMancatoConsumoNuovo).append(",0,6),3) ) asc limit 1 " ).toString() );
					}	
					
				List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);	
						
					if(rowsPs.size()>0){
						prezzoMancatoConsumoNuovo = Double.parseDouble( rowsPs.get(0).get("valoreBuono").toString()  );
					}						
				}
				
			// The code lookups mirror findValore. PS is matched on the exact overrun price, and PM
			// on the first five characters of the missed-consumption price.
			String psCode="";
			String pmCode="";
			StringBuilder strBuilder = new StringBuilder();

			try
			{
				strBuilder = new StringBuilder();			
				strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
				strBuilder.append(prezzoSforamentoNuovo);
				strBuilder.append	(" and cal_tipo='PS'");
				strBuilder.append(" and cal_tipoServizio="+tipo);

				List<Map<String, Object>> rowsPs = qMan.executeQuery(strBuilder.toString(), conn);
				
				if(rowsPs.size()>0){
					psCode = rowsPs.get(0).get("cal_codice").toString();
				}
				
				strBuilder = new StringBuilder();			
				strBuilder.append("select * from cPI_AnagraficaListini where cal_prezzo=");
				if(!type.equals(DB_TYPE.SQLLITE))				
					strBuilder.append(new StringBuilder(" LEFT(").append(prezzoMancatoConsumoNuovo).append(",5) ").toString());
				else
					strBuilder.append(new StringBuilder(" substr(").append(prezzoMancatoConsumoNuovo).append(",0,6) ").toString());
				
				strBuilder.append(" and cal_tipo='PM'");
				strBuilder.append(" and cal_tipoServizio="+tipo);

				List<Map<String, Object>> rowsPm = qMan.executeQuery(strBuilder.toString(), conn);
								
				if(rowsPm.size()>0)
						pmCode = rowsPm.get(0).get("cal_codice").toString();				
				
					// The missed-consumption price is rounded to three decimals. The overrun price
					// is returned as received.
					resultSforamentoDTO.setPrezzoMancatoConsumo(arrotonda(  prezzoMancatoConsumoNuovo ,3)  );
					resultSforamentoDTO.setPrezzoSforamento(prezzoSforamentoNuovo);
				
			} catch (Exception e) {
				
				e.printStackTrace();
				throw new Exception(e);
			}
			resultSforamentoDTO.setCodice(psCode+pmCode);
			
			return resultSforamentoDTO;
		}
}
