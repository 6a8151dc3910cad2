/*
 * Plain holder with no logic: both prices and ramo start at zero and codice at null until a setter
 * runs.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * Overage (sforamento) and missed-consumption prices with their listini code and branch (ramo).
 */
public class ResultSforamentoDTO implements Serializable
{

	private static final long serialVersionUID = 3318870212345027619L;
	private double prezzoSforamento;
	private double prezzoMancatoConsumo;
	/**
	 * Null until set; the tests read codes such as GPS100 here, where only a PS part is named.
	 */
	private String codice;
	/**
	 * Defaults to 0, which a reader cannot tell apart from a branch set to 0.
	 */
	private int ramo;

	public double getPrezzoSforamento() {
		return prezzoSforamento;
	}

	public void setPrezzoSforamento(double prezzoSforamento) {
		this.prezzoSforamento = prezzoSforamento;
	}

	public double getPrezzoMancatoConsumo() {
		return prezzoMancatoConsumo;
	}

	public void setPrezzoMancatoConsumo(double prezzoMancatoConsumo) {
		this.prezzoMancatoConsumo = prezzoMancatoConsumo;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public int getRamo() {
		return ramo;
	}

	public void setRamo(int ramo) {
		this.ramo = ramo;
	}

}
