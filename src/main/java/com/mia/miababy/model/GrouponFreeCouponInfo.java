/*
 * Holds the free group-buy coupon summary: titles, total count and notice lines.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GrouponFreeCouponInfo extends MYData {
	public String title;
	public String sub_title;
	/**
	 * The JSON key total_groupon_coupons maps to free_coupon_total.
	 */
	@SerializedName("total_groupon_coupons")
	public int free_coupon_total;
	public ArrayList<String> notices;
}
