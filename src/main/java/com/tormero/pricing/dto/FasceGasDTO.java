package com.tormero.pricing.dto;

import java.io.Serializable;
import java.util.Date;

public class FasceGasDTO implements Serializable {

	private static final long serialVersionUID = 3847417712067618989L;
	
	
	private Date consumoDa;
	private Date consumoA;
	
	
	private Float consumo;
	private Float perConsumoMensile;
	private Float consumoMensile;
	
	
	public Date getConsumoDa() {
		return consumoDa;
	}

	public void setConsumoDa(Date consumoDa) {
		this.consumoDa = consumoDa;
	}

	public Date getConsumoA() {
		return consumoA;
	}

	public void setConsumoA(Date consumoA) {
		this.consumoA = consumoA;
	}

	public Float getConsumo() {
		return consumo;
	}

	public void setConsumo(Float consumo) {
		this.consumo = consumo;
	}

	public Float getPerConsumoMensile() {
		return perConsumoMensile;
	}

	public void setPerConsumoMensile(Float perConsumoMensile) {
		this.perConsumoMensile = perConsumoMensile;
	}

	public Float getConsumoMensile() {
		return consumoMensile;
	}

	public void setConsumoMensile(Float consumoMensile) {
		this.consumoMensile = consumoMensile;
	}
	
}
