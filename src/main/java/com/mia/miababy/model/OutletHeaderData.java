/*
 * Tags an outlet header entry with one of four type codes, and optionally with an outlet.
 */
package com.mia.miababy.model;

public class OutletHeaderData extends MYData {
	public static final int SELECTIONBAR = 0;
	public static final int CATEGORY = 1;
	public static final int REMAINTIME = 2;
	public static final int ARROW = 3;

	public int type;
	public MYOutlet outlet;

	/**
	 * Leaves outlet null; use the two-argument form when the entry needs outlet data.
	 */
	public OutletHeaderData(int type) {
		this.type = type;
	}

	public OutletHeaderData(int type, MYOutlet outlet) {
		this.type = type;
		this.outlet = outlet;
	}
}
