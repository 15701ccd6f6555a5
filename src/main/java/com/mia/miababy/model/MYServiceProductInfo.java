/*
 * Detail data for a bookable service product: price, booking windows, images, related products and
 * branch list. Many flags, such as status, is_single and is_need_appointment, are strings rather
 * than booleans.
 */
package com.mia.miababy.model;

import java.util.List;

public class MYServiceProductInfo extends MYData {
	public String branch_address;
	public double sale_price;
	public String disabled_week;
	public String is_more_than;
	public String disabled_time;
	public String status;
	public String is_need_appointment;
	public String city_id;
	public String prov_id;
	public List<MYImage> pic;
	public String name;
	public String name_added;
	public String sale_price_desc;
	public String brand_id;
	public String brand_name; 
	public String is_single;
	public String city_name;
	public String is_universal;
	public String begin_booking_time;
	public String close_booking_time;
	public List<MYImage> detail_info;
	/**
	 * Nests the same type, so each related item carries the full set of these fields.
	 */
	public List<MYServiceProductInfo> relation_items;
	public List<MYServiceProductBranchInfo> branch_info;
	public int branch_number;
	public double reduce_price;
	/**
	 * Returns the first pic, or null when pic is null or empty, so callers need a null check.
	 */
	public MYImage getFirstImage(){
		if (pic != null && !pic.isEmpty()) {
			return pic.get(0);
		}
		return null;
	}

}
