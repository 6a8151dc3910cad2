package com.tormero.pricing.dto;

import java.util.Date;
import java.util.List;

/**
 * Voce request for one detail: the header of MobilePricingDTO with the validity, the IVA and the
 * lines; the ADSL twin is AdslPricingDTO.
 */
public class VocePricingDTO extends MobilePricingDTO {

	private static final long serialVersionUID = -7873615540270264590L;
	private Date dataValiditaDa;
	private Date dataValiditaA;
	private Float iva;
	private List<LineeVocePricingDTO> lineeVoce;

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
