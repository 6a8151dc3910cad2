/*
 * Holds five Float values, margine, percRelax and three costoAcquisto variants, each stored and
 * returned unchanged with no relation enforced between them.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

public class CampagnaDTO implements Serializable
	
{
	
	private static final long serialVersionUID = 7905365429696738601L;
	 /**
	  * Wrapper Floats are null until set, so a caller that unboxes an unset value into a float
	  * gets a NullPointerException.
	  */
	 private Float margine;
	 private Float percRelax;
	 private Float costoAcquisto;
	 private Float costoAcquisto2;
	 private Float costoAcquisto3;


	
	public Float getMargine() {
		return margine;
	}
			
	public void setMargine(Float margine) {
		this.margine = margine;
	}
	
	public Float getPercRelax() {
		return percRelax;
	}
	
	public void setPercRelax(Float percRelax) {
		this.percRelax = percRelax;
	}

	public Float getCostoAcquisto() {
		return costoAcquisto;
	}
	
	public void setCostoAcquisto(Float costoAcquisto) {
		this.costoAcquisto = costoAcquisto;
	}
	
	public Float getCostoAcquisto2() {
		return costoAcquisto2;
	}
	
	public void setCostoAcquisto2(Float costoAcquisto2) {
		this.costoAcquisto2 = costoAcquisto2;
	}

	public Float getCostoAcquisto3() {
		return costoAcquisto3;
	}
	
	
	public void setCostoAcquisto3(Float costoAcquisto3) {
		this.costoAcquisto3 = costoAcquisto3;
	}

	


}
