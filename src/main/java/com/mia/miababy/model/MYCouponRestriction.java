/*
 * One brand or category restriction on a coupon, each given by an id and a display name.
 */
package com.mia.miababy.model;

/**
 * 优惠券详情, 以及使用历史数据的条目
 */
public class MYCouponRestriction extends MYData{

	private static final long serialVersionUID = 6467146812837696856L;

	public String brand_id;
	public String brand_name;//品牌名

	public String category_id;
	public String category_name;//分类名
}
