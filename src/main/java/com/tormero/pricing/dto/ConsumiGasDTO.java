/*
 * Holds three Float figures, consumoCumulato, consumo and acquisto, used as the per-Date values of
 * GasPricingDTO's mapConsumi.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

public class ConsumiGasDTO implements Serializable {

	private static final long serialVersionUID = -8794257466378637199L;
	
	
	
	/**
	 * Stored as given, not summed from consumo; all three are null until set.
	 */
	private Float consumoCumulato;
	private Float consumo;
	private Float acquisto;
	
	
	public Float getConsumoCumulato() {
		return consumoCumulato;
	}

	public void setConsumoCumulato(Float consumoCumulato) {
		this.consumoCumulato = consumoCumulato;
	}

	public Float getConsumo() {
		return consumo;
	}

	public void setConsumo(Float consumo) {
		this.consumo = consumo;
	}

	public Float getAcquisto() {
		return acquisto;
	}

	public void setAcquisto(Float acquisto) {
		this.acquisto = acquisto;
	}

	
}
