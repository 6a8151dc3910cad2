/*
 * Carries three double amounts, costoOpzione, costoOpzioneIvato and costoOpzioneAtt, stored and
 * returned unchanged.
 */
package com.tormero.pricing.dto;

import java.io.Serializable;

public class CostiOpzioneDTO implements Serializable
	
{
	
	/*Classe di supporto per i costi delle opzioni Internet*/
	private static final long serialVersionUID = 7905365429696738601L;
	 private double costoOpzione;
	 /**
	  * Not derived from costoOpzione; a caller must set it separately, and like the others it
	  * reads 0.0 when unset.
	  */
	 private double costoOpzioneIvato;
	 private double costoOpzioneAtt;

	public double getCostoOpzione() {
		return costoOpzione;
	}

	public void setCostoOpzione(double costoOpzione) {
		this.costoOpzione = costoOpzione;
	}

	public double getCostoOpzioneIvato() {
		return costoOpzioneIvato;
	}

	public void setCostoOpzioneIvato(double costoOpzioneIvato) {
		this.costoOpzioneIvato = costoOpzioneIvato;
	}

	public double getCostoOpzioneAtt() {
		return costoOpzioneAtt;
	}

	public void setCostoOpzioneAtt(double costoOpzioneAtt) {
		this.costoOpzioneAtt = costoOpzioneAtt;
	}

}
