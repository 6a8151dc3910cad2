/*
 * Plain serializable holder for one component row: an id, a min and max range with a consumption
 * figure, a value, a validity window and several costs. Nothing is computed or validated; callers
 * fill and read each field directly.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;

public class ComponenteDTO implements Serializable
	
{ //Classe dati relativa ai componenti costanti a scaglione o meno di una zona
	//di una OLO
	
	private static final long serialVersionUID = 4534115298179273653L;
	private int idScaglione;
	/**
	 * No check that min does not exceed max; an unset bound stays 0.
	 */
	private int min;
	private int max;
	private int consumi;
	private double valore;
	private Date inizio;
	private Date fine;
	/**
	 * Unlike the double cost fields, which read 0.0 when unset, this Float is null until set.
	 */
	private Float iva;
	private double costoComponente;
	private double costoAcquisto;
	/**
	 * An int like consumi, so a fractional amount must be cast before storing, which in Java drops
	 * the fraction, e.g. 12.9 becomes 12.
	 */
	private int consumoDisponibile;
	
	
	public int getIdScaglione() {
		return idScaglione;
	}
	public void setIdScaglione(int idScaglione) {
		this.idScaglione = idScaglione;
	}
	public double getCostoComponente() {
		return costoComponente;
	}
	public void setCostoComponente(double costoComponente) {
		this.costoComponente = costoComponente;
	}
	public Float getIva() {
		return iva;
	}
	public void setIva(Float iva) {
		this.iva = iva;
	}

	public int getMin() {
		return min;
	}
	
	public void setMin(int min) {
		this.min = min;
	}
	
	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getConsumi() {
		return consumi;
	}

	public void setConsumi(int consumi) {
		this.consumi = consumi;
	}

	
	public double getValore() {
		return valore;
	}
	
	public void setValore(double valore) {
		this.valore = valore;
	}
	
	public Date getInizio() {
		return inizio;
	}
	
	public void setInizio(Date inizio) {
		this.inizio = inizio;
	}
	
	public Date getFine() {
		return fine;
	}

	
	public void setFine(Date fine) {
		this.fine = fine;
	}

	
	public double getCostoAcquisto() {
		return costoAcquisto;
	}
	
	public void setCostoAcquisto(double costoAcquisto) {
		this.costoAcquisto = costoAcquisto;
	}
	
	public int getConsumoDisponibile() {
		return consumoDisponibile;
	}
	
	public void setConsumoDisponibile(int consumoDisponibile) {
		this.consumoDisponibile = consumoDisponibile;
	}

	
	
}
