/*
 * Plain data holder bound to XML through JAXB as a root element: most setters carry an attribute
 * annotation, mapConsumi is a child element keyed by Date with ConsumiGasDTO values, and each
 * value is stored and returned unchanged.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class GasPricingDTO implements Serializable {

	private static final long serialVersionUID = -2121712855561984894L;
	
	
	private Float tagliaAnnua;
	private String regione;
	private String comuneFornitura;
	private String tipologiaPDR;
	private String tipologiaImposte;	
	/**
	 * Primitive boolean, so an absent attribute leaves it false.
	 */
	private boolean giaCliente;
	private Date dataOfferta;
	/**
	 * A Date as in EnergiaPricingDTO, not the String used by AdslPricingDTO.
	 */
	private Date dataTariffa;
	private Float margine;
	private Float percentualeRel;	
	private String pdr;
	/**
	 * Date keys match by exact millisecond value, so two keys on the same day at different times
	 * are separate entries; the map is stored without copying.
	 */
	private Map<Date, ConsumiGasDTO> mapConsumi;	
	private Integer campagnaOfferta;
	private Date dataValiditaDa;
	private Date dataValiditaA;
	/**
	 * Float, so it stays null when unset and JAXB then omits the attribute, unlike
	 * EnergiaPricingDTO's primitive iva.
	 */
	private Float iva;


	
	
	public String getPdr() {
		return pdr;
	}
	
	@XmlAttribute
	public void setPdr(String pdr) {
		this.pdr = pdr;
	}
	
	
	/**
	 * Some setters here come before their getters; JAXB pairs them by property name, so their
	 * order in the file does not matter.
	 */
	@XmlAttribute
	public void setMargine(Float margine) {
		this.margine = margine;
	}
	
	public Float getMargine() {
		return margine;
	}
	
	
	@XmlAttribute
	public void setPercentualeRel(Float percentualeRel) {
		this.percentualeRel = percentualeRel;
	}

	
	public Float getPercentualeRel() {
		return percentualeRel;
	}
	
	
	public Float getTagliaAnnua() {
		return tagliaAnnua;
	}

	/**
	 * No annotation: under JAXB's default access every public getter and setter pair is still
	 * bound, so this property is written as a child element, not an attribute; setTipologiaImposte
	 * is the same.
	 */
	public void setTagliaAnnua(Float tagliaAnnua) {
		this.tagliaAnnua = tagliaAnnua;
	}

	public String getComuneFornitura() {
		return comuneFornitura;
	}

	@XmlAttribute
	public void setComuneFornitura(String comuneFornitura) {
		this.comuneFornitura = comuneFornitura;
	}

	public String getRegione() {
		return regione;
	}

	@XmlAttribute
	public void setRegione(String regione) {
		this.regione = regione;
	}

	public String getTipologiaPDR() {
		return tipologiaPDR;
	}

	@XmlAttribute
	public void setTipologiaPDR(String tipologiaPDR) {
		this.tipologiaPDR = tipologiaPDR;
	}
	

	public String getTipologiaImposte() {
		return tipologiaImposte;
	}
	
	public void setTipologiaImposte(String tipologiaImposte) {
		this.tipologiaImposte = tipologiaImposte;
	}
	
	
	public boolean isGiaCliente() {
		return giaCliente;
	}
	
	@XmlAttribute	
	public void setGiaCliente(boolean giaCliente) {
		this.giaCliente = giaCliente;
	}
	
	
	public Map<Date, ConsumiGasDTO> getMapConsumi() {
		return mapConsumi;
	}
	
	
	@XmlElement
	public void setMapConsumi(Map<Date, ConsumiGasDTO> mapConsumi) {
		this.mapConsumi = mapConsumi;
	}
	
	public Date getDataOfferta() {
		return dataOfferta;
	}

	@XmlAttribute
	public void setDataOfferta(Date dataOfferta) {
		this.dataOfferta = dataOfferta;
	}


	public Integer getCampagnaOfferta() {
		return campagnaOfferta;
	}

	
	@XmlAttribute
	public void setCampagnaOfferta(Integer campagnaOfferta) {
		this.campagnaOfferta = campagnaOfferta;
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
	
	
	public Date getDataTariffa() {
		return dataTariffa;
	}
	
	@XmlAttribute
	public void setDataTariffa(Date dataTariffa) {
		this.dataTariffa = dataTariffa;
	}

		

	public Float getIva() {
		return iva;
	}

	@XmlAttribute
	public void setIva(Float iva) {
		this.iva = iva;
	}
	
	
}
