/*
 * Plain data holder bound to XML through JAXB as a root element, like the Adsl and Gas DTOs: each
 * scalar property becomes an attribute through the annotation on its setter, and mapConsumi, keyed
 * by String with ConsumiPerFasciaDTO values, is bound as a child element. Values pass through
 * unchanged.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EnergiaPricingDTO implements Serializable {

	private static final long serialVersionUID = 4734233110663583774L;
	

	private Float tagliaAnnua;
	private String tariffaTrasporto;	
	private Float margine;
	private Float potenzaContatore;
	private Float percentualeRel;
	private Date dataOfferta;	
	private String pod;		
	/**
	 * An Integer, so it may be null; a missing attribute leaves it null rather than 0.
	 */
	private Integer campagnaOfferta;
	/**
	 * The map itself is stored, not copied, so later changes by the caller show up here; the
	 * String key format is set by whoever fills it.
	 */
	private Map<String, ConsumiPerFasciaDTO> mapConsumi;	
	private Date dataValiditaDa;
	private Date dataValiditaA;
	/**
	 * A Date here, while AdslPricingDTO keeps dataTariffa as a String.
	 */
	private Date dataTariffa;
	/**
	 * Primitive float, unlike the Float iva of the Adsl and Gas DTOs: it reads 0 when unset and,
	 * since it cannot be null, JAXB always writes it as an attribute, whereas a null Float
	 * attribute is left out.
	 */
	private float iva;

	
	public String getPod() {
		return pod;
	}
	
	@XmlAttribute
	public void setPod(String pod) {
		this.pod = pod;
	}
	

	
	public Float getPercentualeRel() {
		return percentualeRel;
	}	
	
	@XmlAttribute
	public void setPercentualeRel(Float percentualeRel) {
		this.percentualeRel = percentualeRel;
	}
	

	
	public Float getTagliaAnnua()
	{
		return tagliaAnnua;
	}
	
	@XmlAttribute
	public void setTagliaAnnua(Float tagliaAnnua)
	{
		this.tagliaAnnua = tagliaAnnua;
	}
	
	
	
	public String getTariffaTrasporto() {
		return tariffaTrasporto;
	}
	
	@XmlAttribute
	public void setTariffaTrasporto(String tariffaTrasporto) {
		this.tariffaTrasporto = tariffaTrasporto;
	}
	
	
	
    public Float getMargine() {
		return margine;
	}
	
	@XmlAttribute
	public void setMargine(Float margine) {		
		this.margine = margine;
	}
	
	
	public Map<String, ConsumiPerFasciaDTO> getMapConsumi() {
		return mapConsumi;
	}
	
	@XmlElement
	public void setMapConsumi(
			Map<String, ConsumiPerFasciaDTO> mapConsumi) {
		this.mapConsumi = mapConsumi;
	}

	
	
	public Float getPotenzaContatore() {
		return potenzaContatore;
	}
	
	@XmlAttribute	
	public void setPotenzaContatore(Float potenzaContatore) {
		this.potenzaContatore = potenzaContatore;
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
	
	
	public float getIva() {
		return iva;
	}

	
	@XmlAttribute
	public void setIva(float iva) {
		this.iva = iva;
	}
	
}
