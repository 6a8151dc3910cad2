/*
 * Holds paired constants that give each of the five service kinds (energy, gas, voice, ADSL,
 * mobile) a text name and a numeric id from 1 to 5.
 */
package com.tormero.pricing.utils;

public class TipoServizio {
	public static String ENERGIA = "energia";
	public static String GAS = "gas";
	public static String VOCE = "voce";
	public static String ADSL = "adsl";
	public static String MOBILE = "Mobile";
	public static int ENERGIAID = 1;
	public static int GASID = 2;
	public static int VOCEID = 3;
	public static int ADSLID = 4;
	public static int MOBILEID = 5;
	
	
	
	
}
