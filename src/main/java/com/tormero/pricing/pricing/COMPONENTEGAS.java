/*
 * Lists the gas component codes as plain enum constants without extra behaviour.
 */
package com.tormero.pricing.pricing;

public enum COMPONENTEGAS {
	ACCISA,
	ADDIZIONALE,
	COMPONENTE_FISSA, 
	COMPONENTEVA
}
