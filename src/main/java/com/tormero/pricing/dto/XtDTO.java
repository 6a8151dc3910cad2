package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Sums of the monthly consumption above (positivi) and below (negativi) the average month, used
 * in the sforamento distance formula.
 */
public class XtDTO implements Serializable
{

	private static final long serialVersionUID = 2165734912280512471L;
	private double positivi;
	private double negativi;

	public double getPositivi() {
		return positivi;
	}

	public void setPositivi(double positivi) {
		this.positivi = positivi;
	}

	public double getNegativi() {
		return negativi;
	}

	public void setNegativi(double negativi) {
		this.negativi = negativi;
	}

}
