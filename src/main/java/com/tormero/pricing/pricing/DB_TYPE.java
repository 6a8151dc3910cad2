/*
 * Names the two database kinds that services check when writing SQL literals.
 */
package com.tormero.pricing.pricing;

public enum DB_TYPE {
	SQLLITE,
	SQLSERVER;
}
