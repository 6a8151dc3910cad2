/*
 * Stores ps and pm at full precision and rounds them to four decimals only when read.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

public class GrigliaSforamentoDTO implements Serializable
	
{
	
	private static final long serialVersionUID = -1347195595416977051L;
	private double ps;
	private double pm;
	
	public double getPm() {
		return arrotonda(pm,4);
	}
			
	public void setPm(double pm) {
		this.pm = pm;
	}
	
	public double getPs() {
		return arrotonda(ps,4);
	}
	
	public void setPs(double ps) {
		this.ps = ps;
	}

	/**
	 * Math.rint rounds halves to even: 1.03125 gives 10312.5, then 1.0312, while 1.09375 gives
	 * 1.0938.
	 */
	public double arrotonda(double value, int places) {
        return Math.rint(value *  Math.pow(10, places))  / Math.pow(10, places);
    }
}
