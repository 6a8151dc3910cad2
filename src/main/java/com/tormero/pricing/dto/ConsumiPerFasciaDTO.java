/*
 * Holds the figures for one value of EnergiaPricingDTO's mapConsumi: a pair of dates, consumoF1 to
 * consumoF3 with matching percConsumo fields, an overall consumo and costoAcquisto, and several
 * int and String descriptors. Every field is stored and returned unchanged.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;

public class ConsumiPerFasciaDTO implements Serializable {

	private static final long serialVersionUID = 3847417712067618989L;
	
	
	/**
	 * Both Date fields are kept as set, with no check that one precedes the other.
	 */
	private Date da;
	private Date a;
	
	/**
	 * The three values, their percentages and consumo are independent; nothing here makes the
	 * percentages add up or makes consumo equal the sum of the three.
	 */
	private Float consumoF1;
	private Float consumoF2;
	private Float consumoF3;
	private Float percConsumoF1;
	private Float percConsumoF2;
	private Float percConsumoF3;
	
	private Float percConsumo;
	private Float costoAcquisto;
	private Float consumo;
	
	/**
	 * These int fields read 0 when never set, which looks the same as an explicit 0, whereas the
	 * Float fields above read null.
	 */
	private int numeriGiorniMese;
	private int periodoRifMese;
	private int tipologiaMese;
	private int anno;
	
	/**
	 * Free text with no fixed set of values enforced here, as is tipoConsumo below.
	 */
	private String  tipologiaDato;
	private int fonte;
	
	private String tipoConsumo;
	
	
	public Date getDa() {
		return da;
	}

	public void setDa(Date da) {
		this.da = da;
	}

	public Date getA() {
		return a;
	}

	public void setA(Date a) {
		this.a = a;
	}

	public Float getConsumoF1() {
		return consumoF1;
	}

	public void setConsumoF1(Float consumoF1) {
		this.consumoF1 = consumoF1;
	}

	public Float getConsumoF2() {
		return consumoF2;
	}

	public void setConsumoF2(Float consumoF2) {
		this.consumoF2 = consumoF2;
	}

	public Float getConsumoF3() {
		return consumoF3;
	}

	public void setConsumoF3(Float consumoF3) {
		this.consumoF3 = consumoF3;
	}

	public Float getPercConsumoF1() {
		return percConsumoF1;
	}

	public void setPercConsumoF1(Float percConsumoF1) {
		this.percConsumoF1 = percConsumoF1;
	}

	public Float getPercConsumoF2() {
		return percConsumoF2;
	}

	public void setPercConsumoF2(Float percConsumoF2) {
		this.percConsumoF2 = percConsumoF2;
	}

	public Float getPercConsumoF3() {
		return percConsumoF3;
	}

	public void setPercConsumoF3(Float percConsumoF3) {
		this.percConsumoF3 = percConsumoF3;
	}

	public Float getConsumo() {
		return consumo;
	}

	public void setConsumo(Float consumo) {
		this.consumo = consumo;
	}

	public Float getCostoAcquisto() {
	
		return costoAcquisto;
	}

	public void setCostoAcquisto(Float costoAcquisto) {
		this.costoAcquisto = costoAcquisto;
	}

	public Float getPercConsumo() {
		return percConsumo;
	}

	public void setPercConsumo(Float percConsumo) {
		this.percConsumo = percConsumo;
	}
	
	public int getNumeriGiorniMese() {
		return numeriGiorniMese;
	}

	public void setNumeriGiorniMese(int numeriGiorniMese) {
		this.numeriGiorniMese = numeriGiorniMese;
	}

	
	public int getPeriodoRifMese() {
		return periodoRifMese;
	}

	public void setPeriodoRifMese(int periodoRifMese) {
		this.periodoRifMese = periodoRifMese;
	}

	public int getTipologiaMese() {
		return tipologiaMese;
	}

	public void setTipologiaMese(int tipologiaMese) {
		this.tipologiaMese = tipologiaMese;
	}
	 
	public int getAnno() {
		return anno;
	}

	public void setAnno(int anno) {
		this.anno = anno;
	}
	
	
	public String getTipologiaDato() {
		return tipologiaDato;
	}

	public void setTipologiaDato(String tipologiaDato) {
		this.tipologiaDato = tipologiaDato;
	}
	
	
	
	public int getFonte() {
		return fonte;
	}

	public void setFonte(int fonte) {
		this.fonte = fonte;
	}

	
	public String getTipoConsumo() {
		return tipoConsumo;
	}

	public void setTipoConsumo(String tipoConsumo) {
		this.tipoConsumo = tipoConsumo;
	}
	
}
