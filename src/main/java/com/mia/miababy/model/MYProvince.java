/*
 * Province entry holding a name beside what MYData supplies.
 */
package com.mia.miababy.model;

public class MYProvince extends MYData {
	private static final long serialVersionUID = -8246077912320230435L;
	public String name;
}
