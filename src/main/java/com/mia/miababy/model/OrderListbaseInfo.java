/*
 * Holds the fields shared by order list entries, which subclasses extend with their own extras.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListbaseInfo extends MYData {
	public int status;
	public int is_paid;
	public int is_groupon;
	public int order_item_num;
	public String status_name;
	public String orderNumber;
	public String pay_all_price;
	public OrderPresaleInfo presale_order_info;
	public String item_super_order_num;
	public String item_child_order_num;
	public String sheet_code;
	public MYOrderProductInfo toppicProductInfo;

	/**
	 * Gson reads and writes this list under the JSON key show_button_info, not the field name.
	 */
	@SerializedName("show_button_info")
	public ArrayList<OrderButtonInfo> buttonInfos;

	public boolean isGroupon() {
		// Only the value 1 counts as a group order; 0 or any other value gives false.
		return is_groupon == 1;
	}
}
