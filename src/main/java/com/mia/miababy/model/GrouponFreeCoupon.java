/*
 * Holds one free group-buy coupon: its id, start and end times and title.
 */
package com.mia.miababy.model;

public class GrouponFreeCoupon extends MYData {

	public String coupon_id;
	public String start_time;
	public String end_time;
	public String title;
}
