package com.tormero.pricing.db.helper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Generic object DAO abstract class which must be implemented by subclasses.
 */

public abstract class GenericDAO<T> {

	/*
	 * Table name that implement the object class.
	 */
	protected final String tableName;

	/*
	 * The connection reference.
	 */
	protected Connection con = null;

	/** 
	 * The constructor. 
	 */
	protected GenericDAO(Connection con, String tableName) {
		// The connection is only stored, never opened or closed here, so its lifetime belongs to
		// whoever created the DAO.
		this.tableName = tableName;
		this.con = con;
	}

	/**
	 * Retrieves the size
	 * 
	 * @return the table size
	 */
	public abstract int count() throws SQLException;

}
