/*
 * Carries one POD's energia result as floats: the monthly package cost with and without IVA, the
 * annual and monthly size (taglia) and sale (vendita), the unit and total price, and the annual
 * and monthly consumption, plus an int versione and a boxed sommaImp. Values are stored as given,
 * with no derivation between them.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Energia price result for one POD; the gas twin is PrezzoGASDTO. consumoList is the live list of
 * the months priced, filled by the caller through getConsumoList.
 */
public class ResultPriceEnergiaDTO implements Serializable {

	/**
	 * Serialization identifier; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4410839325607147302L;
	/**
	 * Created empty with each instance and, with no setter, never replaced, so callers can add to
	 * it without a null check.
	 */
	private List<ConsumiPerFasciaDTO> consumoList = new ArrayList<ConsumiPerFasciaDTO>();
	/**
	 * Float fields keep only about seven significant digits, so figures built from them should be
	 * compared with a tolerance.
	 */
	private float costoPacchettoMensile;
	private float costoPacchettoMensileIva;
	private float tagliaAnnua;
	private float tagliaMensile;
	private float venditaAnnua;
	private float venditaMensile;
	private float prezzoUnitario;
	private float prezzoTotale;
	private float consumoAnnuoTotale;
	private float consumoMensile;
	private int versione;
	/**
	 * Boxed, so it is null until set; unboxing the getter's result into a double throws
	 * NullPointerException while it is unset.
	 */
	private Double sommaImp;

	public List<ConsumiPerFasciaDTO> getConsumoList() {
		return consumoList;
	}

	public float getCostoPacchettoMensile() {
		return costoPacchettoMensile;
	}

	public void setCostoPacchettoMensile(float costoPacchettoMensile) {
		this.costoPacchettoMensile = costoPacchettoMensile;
	}

	public float getCostoPacchettoMensileIva() {
		return costoPacchettoMensileIva;
	}

	public void setCostoPacchettoMensileIva(float costoPacchettoMensileIva) {
		this.costoPacchettoMensileIva = costoPacchettoMensileIva;
	}

	public float getTagliaAnnua() {
		return tagliaAnnua;
	}

	public void setTagliaAnnua(float tagliaAnnua) {
		this.tagliaAnnua = tagliaAnnua;
	}

	public float getTagliaMensile() {
		return tagliaMensile;
	}

	public void setTagliaMensile(float tagliaMensile) {
		this.tagliaMensile = tagliaMensile;
	}

	public float getVenditaAnnua() {
		return venditaAnnua;
	}

	public void setVenditaAnnua(float venditaAnnua) {
		this.venditaAnnua = venditaAnnua;
	}

	public float getVenditaMensile() {
		return venditaMensile;
	}

	public void setVenditaMensile(float venditaMensile) {
		this.venditaMensile = venditaMensile;
	}

	public float getPrezzoUnitario() {
		return prezzoUnitario;
	}

	public void setPrezzoUnitario(float prezzoUnitario) {
		this.prezzoUnitario = prezzoUnitario;
	}

	public float getPrezzoTotale() {
		return prezzoTotale;
	}

	public void setPrezzoTotale(float prezzoTotale) {
		this.prezzoTotale = prezzoTotale;
	}

	public float getConsumoAnnuoTotale() {
		return consumoAnnuoTotale;
	}

	public void setConsumoAnnuoTotale(float consumoAnnuoTotale) {
		this.consumoAnnuoTotale = consumoAnnuoTotale;
	}

	public float getConsumoMensile() {
		return consumoMensile;
	}

	public void setConsumoMensile(float consumoMensile) {
		this.consumoMensile = consumoMensile;
	}

	public int getVersione() {
		return versione;
	}

	public void setVersione(int versione) {
		this.versione = versione;
	}

	public Double getSommaImp() {
		return sommaImp;
	}

	public void setSommaImp(Double sommaImp) {
		this.sommaImp = sommaImp;
	}

}
