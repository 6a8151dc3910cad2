/*
 * Lists the component codes as plain enum constants, without fields or methods.
 */
package com.tormero.pricing.pricing;

public enum COMPONENTE {
	QESR,
	QEOG,
	QFSR,
	QFOG,
	QPSR,
	QPOG,
	QFDBT,
	QED46_48_73,
	QED45_44,
	QEDBT,
	IMP, // Imposte
	ACQ
}
