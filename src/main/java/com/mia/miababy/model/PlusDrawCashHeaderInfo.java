/*
 * Holds the total cash, as a float, for a withdrawal header.
 */
package com.mia.miababy.model;

public class PlusDrawCashHeaderInfo extends MYData {
	public float cash_total;
}
