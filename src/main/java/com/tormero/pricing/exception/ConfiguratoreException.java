/*
 * Checked exception carrying either no message or a caller-supplied one.
 */
package com.tormero.pricing.exception;

public class ConfiguratoreException extends Exception {
	public ConfiguratoreException() {
		super();
	}

	public ConfiguratoreException(String msg) {
		super(msg);
	}
}
