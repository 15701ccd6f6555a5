/*
 * One cart line: item id, name, picture, size, prices and quantity. Stock and quantity are
 * Integer, so they stay null when absent instead of defaulting to 0.
 */
package com.mia.miababy.model;

public class MYShopCart extends MYData {
	private static final long serialVersionUID = 5521765569116275805L;

	public String item_pic;
	public String item_name;
	public Integer item_stock;
	public String item_id;
	public String item_size;
	public double item_market_price;
	public double item_sale_price;
	public Integer item_quantity;
}
