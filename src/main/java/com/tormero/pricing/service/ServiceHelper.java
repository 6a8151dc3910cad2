package com.tormero.pricing.service;

/**
 * Receives the driver and URL that implementations use when they open their own query managers.
 */
public interface ServiceHelper {
	/**
	 * Setta i parametri di connessione al DB
	 */
	public void setParameters(String driver, String url);
}
