/*
 * Holds date format patterns per DB_TYPE and the configuration key names for driver, URL and
 * database type.
 */
package com.tormero.pricing.db;

import com.tormero.pricing.pricing.DB_TYPE;

import java.util.HashMap;
import java.util.Map;

public class DbManager {

	public final static String DRIVER = "DB-DRIVER";
	public final static String URL = "DB-URL";
	public final static String DBTYPE = "DB-TYPE";

	private Map<DB_TYPE, String> formatDateMap;

	public DbManager() {
		formatDateMap = new HashMap<DB_TYPE, String>();
		formatDateMap.put(DB_TYPE.SQLLITE, "yyyy-MM-dd 00:00:00");
		formatDateMap.put(DB_TYPE.SQLSERVER, "yyyyMMdd");
	}

	public String getFormat(DB_TYPE dbType) {
		// Returns null for any type other than SQLLITE and SQLSERVER.
		return formatDateMap.get(dbType);
	}

}
