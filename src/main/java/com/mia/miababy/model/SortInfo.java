/*
 * A sort option holding a display name, an order key and a direction, with constants for the known
 * keys.
 */
package com.mia.miababy.model;

public class SortInfo {
	public static final String Order_NewGoods = "newGoods";
	public static final String Order_Price = "price";
	public static final String Order_Sales = "sales";
	public static final String Order_New = "new";
	public static final String Order_Hot = "hot";
	public static final String Order_Normal = "normal";

	/**
	 * Both direction values end in a space, and that space is part of the value callers receive.
	 */
	public static final String Sort_Low_To_High = "asc ";
	public static final String Sort_High_To_Low = "desc ";

	public String name;
	public String order;
	public String sort;

	/**
	 * Leaves all three fields null until they are assigned.
	 */
	public SortInfo() {}

	public SortInfo(String name, String order, String sort) {
		this.name = name;
		this.order = order;
		this.sort = sort;
	}
}
