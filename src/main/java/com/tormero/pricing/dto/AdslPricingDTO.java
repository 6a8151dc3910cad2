/*
 * Plain data holder bound to XML through JAXB as a root element: each scalar property becomes an
 * attribute through the annotation on its setter, and the opzioniAdsl list becomes repeated child
 * elements. Setters store values and getters return them unchanged, with no checks.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AdslPricingDTO implements Serializable{

	private static final long serialVersionUID = 4734233110663583774L;
	
	private String tipoAdsl; 	

	private Date dataInzioValidita;
	
	/**
	 * Primitive int, so an absent attribute leaves it at 0, which cannot be told apart from an
	 * explicit 0.
	 */
	private int idCampagna;
	  
	private List<OpzioniLineeAdslPricingDTO> opzioniAdsl;	
	
	private Date dataValiditaDa;
	
	private Date dataValiditaA;
	
	/**
	 * Kept as a String here, while EnergiaPricingDTO and GasPricingDTO hold the same property as a
	 * Date, so its text is not parsed or checked.
	 */
	private String dataTariffa;
	
	private Float iva;
	
	
	public String getTipoAdsl() {
		return tipoAdsl;
	}
	
	@XmlAttribute
	public void setTipoAdsl(String tipoAdsl) {
		
		this.tipoAdsl = tipoAdsl;
	}
	
	
	public Date getDataInzioValidita() {
		return dataInzioValidita;
	}
	
	@XmlAttribute
	public void setDataInzioValidita(Date dataInzioValidita) {
		this.dataInzioValidita = dataInzioValidita;
	}
	
	
	public int getIdCampagna() {
		return idCampagna;
	}

	@XmlAttribute
	public void setIdCampagna(int idCampagna) {


		this.idCampagna = idCampagna;
	}
	
	
	public Date getDataValiditaDa() {
		return dataValiditaDa;
	}

	@XmlAttribute
	public void setDataValiditaDa(Date dataValiditaDa) {
		this.dataValiditaDa = dataValiditaDa;
	}

	
	public Date getDataValiditaA() {
		return dataValiditaA;
	}

	@XmlAttribute
	public void setDataValiditaA(Date dataValiditaA) {
		this.dataValiditaA = dataValiditaA;
	}
	
	
	public String getDataTariffa() {
		return dataTariffa;
	}
	
	@XmlAttribute
	public void setDataTariffa(String dataTariffa) {
		this.dataTariffa = dataTariffa;
	}
	
	
	public Float getIva() {
		return iva;
	}

	
	@XmlAttribute
	public void setIva(Float iva) {
		this.iva = iva;
	}

	
	/**
	 * Returns the stored list itself, so changes a caller makes to it alter this object's state.
	 */
	public List<OpzioniLineeAdslPricingDTO> getOpzioniAdsl() {
		return opzioniAdsl;
	}

	
	@XmlElement
	public void setOpzioniAdsl(List<OpzioniLineeAdslPricingDTO> opzioniAdsl) 
	{
		this.opzioniAdsl = opzioniAdsl;
	}
	
	
}
