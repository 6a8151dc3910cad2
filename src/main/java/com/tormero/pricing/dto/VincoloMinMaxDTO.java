package com.tormero.pricing.dto;

import java.io.Serializable;

/**
 * A row of cPI_Vincoli_PsPm: the factors that bound the PS and PM prices of the sforamento grid.
 */
public class VincoloMinMaxDTO implements Serializable
{

	private static final long serialVersionUID = -5129438470917345218L;
	private float vincoloPs;
	private float vincoloPm;
	private String vincoloCode;
	private String vincoloDesc;

	public float getVincoloPs() {
		return vincoloPs;
	}

	public void setVincoloPs(float vincoloPs) {
		this.vincoloPs = vincoloPs;
	}

	public float getVincoloPm() {
		return vincoloPm;
	}

	public void setVincoloPm(float vincoloPm) {
		this.vincoloPm = vincoloPm;
	}

	public void setVincoloCode(String vincoloCode) {
		this.vincoloCode = vincoloCode;
	}

	public void setVincoloDesc(String vincoloDesc) {
		this.vincoloDesc = vincoloDesc;
	}

}
