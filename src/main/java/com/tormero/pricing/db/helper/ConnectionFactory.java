package com.tormero.pricing.db.helper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;

/**
 * Opens JDBC connections from a settings map keyed by DB_DRIVER and DB_CONNECTION_URL. The
 * connection is handed to the caller, who closes it.
 */
public class ConnectionFactory {

	public final static String DB_CONNECTION_URL = "DB_CONNECTION_URL";
	public final static String DB_DRIVER = "DB_DRIVER";

	private Map<String, String> conf;

	public ConnectionFactory(Map<String, String> conf) {
		this.conf = conf;
	}

	/**
	 * Loads the driver class named under DB_DRIVER, then opens a connection to the URL under
	 * DB_CONNECTION_URL.
	 */
	public Connection getConnection() throws Exception {
		Class.forName(conf.get(DB_DRIVER));
		return DriverManager.getConnection(conf.get(DB_CONNECTION_URL));
	}

}
