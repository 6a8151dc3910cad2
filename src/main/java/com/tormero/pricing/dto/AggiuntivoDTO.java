/*
 * Bundles a service count, four presence flags and a campaign id with a JDBC Connection and a
 * QueryManager, so one object hands both the inputs and the database handles to whatever code
 * receives it. No logic lives here.
 */
package com.tormero.pricing.dto;

import com.tormero.pricing.db.QueryManager;

import java.io.Serializable;
import java.sql.Connection;

public class AggiuntivoDTO implements Serializable
	
{
	
	/*Classe di supporto per calcoli sconti aggiuntivi*/
	private static final long serialVersionUID = -6499323447916221721L;
	/**
	 * Set independently of the pres flags; nothing here keeps it equal to the number of flags that
	 * are true.
	 */
	private int  numeroServizi;
	private Long idCampagna;
	private boolean presEnergia;
	private boolean presGas;
	private boolean presVoce;
	private boolean presAdsl;
	/**
	 * Only held by reference; this class never opens or closes it, so its lifecycle stays with the
	 * caller that set it.
	 */
	private Connection conn;
	private QueryManager qMan;

	
	public int getNumeroServizi() {
		return numeroServizi;
	}
	public void setNumeroServizi(int numeroServizi) {
		this.numeroServizi = numeroServizi;
	}
	public Long getIdCampagna() {
		return idCampagna;
	}
	public void setIdCampagna(Long idCampagna) {
		this.idCampagna = idCampagna;
	}
	public boolean isPresEnergia() {
		return presEnergia;
	}
	public void setPresEnergia(boolean presEnergia) {
		this.presEnergia = presEnergia;
	}
	public boolean isPresGas() {
		return presGas;
	}
	public void setPresGas(boolean presGas) {
		this.presGas = presGas;
		
	}
	public boolean isPresVoce() {
		return presVoce;
	}
	public void setPresVoce(boolean presVoce) {
		this.presVoce = presVoce;
	}
	public boolean isPresAdsl() {
		return presAdsl;
	}
	public void setPresAdsl(boolean presAdsl) {
		this.presAdsl = presAdsl;
	}
	public Connection getConn() {
		return conn;
	}
	public void setConn(Connection conn) {
		this.conn = conn;
	}
	public QueryManager getqMan() {
		return qMan;
	}
	public void setqMan(QueryManager qMan) {
		this.qMan = qMan;
	}
}
