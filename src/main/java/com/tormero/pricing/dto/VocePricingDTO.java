package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Voce request for one detail, with its lines; the ADSL twin is AdslPricingDTO.
 */
public class VocePricingDTO implements Serializable {

	private static final long serialVersionUID = -7873615540270264590L;
	private String dataTariffa;
	private String minutiFisso;
	private String minutiMobile;
	private int idCampagna;
	private Date dataValiditaDa;
	private Date dataValiditaA;
	private Float iva;
	private List<LineeVocePricingDTO> lineeVoce;

	public String getDataTariffa() {
		return dataTariffa;
	}

	public void setDataTariffa(String dataTariffa) {
		this.dataTariffa = dataTariffa;
	}

	public String getMinutiFisso() {
		return minutiFisso;
	}

	public void setMinutiFisso(String minutiFisso) {
		this.minutiFisso = minutiFisso;
	}

	public String getMinutiMobile() {
		return minutiMobile;
	}

	public void setMinutiMobile(String minutiMobile) {
		this.minutiMobile = minutiMobile;
	}

	public int getIdCampagna() {
		return idCampagna;
	}

	public void setIdCampagna(int idCampagna) {
		this.idCampagna = idCampagna;
	}

	public void setDataValiditaDa(Date dataValiditaDa) {
		this.dataValiditaDa = dataValiditaDa;
	}

	public void setDataValiditaA(Date dataValiditaA) {
		this.dataValiditaA = dataValiditaA;
	}

	public void setIva(Float iva) {
		this.iva = iva;
	}

	public List<LineeVocePricingDTO> getLineeVoce() {
		return lineeVoce;
	}

	public void setLineeVoce(List<LineeVocePricingDTO> lineeVoce) {
		this.lineeVoce = lineeVoce;
	}

}
