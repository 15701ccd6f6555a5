/*
 * Collects the parameters for creating an order: item, quantity, warehouse, address, coupon, red
 * bag, group-buy, invoice and balance settings. It is a plain holder and does not extend MYData.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.checkout.CheckOutActivity;

public class CreateOrderParam {
	public String ck_type;
	public String item_id;
	public String item_size;
	public int quantity;
	public String warehouse_id;
	public String redbag_id;
	public String address_id;
	public String coupon_code;
	public String promotion_id;
	public String account;
	/**
	 * Uses the checkout type enum from CheckOutActivity rather than a raw code, so callers must
	 * pass one of that enum's constants.
	 */
	public CheckOutActivity.CheckoutType checkoutType;
	public String url;
	public String authUserId;
	public int virtual_business_type;
	public String superGroupId;
	public String subGroupId;
	public boolean compel;
	public String invitationUserId;
	public int secondKillflag;
	public int balance_switch;
	public String invoice_title;

	public String tailOrder;
	public String commonJson;
}
