/*
 * Carries delivery data for one order: code, seller, warehouse, delivery text and item count.
 */
package com.mia.miababy.model;

public class MYOrderDeliveryInfo extends MYData{

	private static final long serialVersionUID = -1884253662915367375L;
	
	public String order_code;
	
	public String seller_id;
	
	public String warehouse_id;
	
	public String delivery_info;
	
	public int item_count;
}
