/*
 * Holds counts of usable and unusable coupons, plus a notice text.
 */
package com.mia.miababy.model;

public class CouponMixCountInfo extends MYData {

	/**
	 * 不可用优惠券不合并数量
	 */
	public int unusable_count;
	
	/**
	 * 可用优惠券不合并数量
	 */
	public int usable_count;
	
	/**
	 * 通知文案
	 */
	public String notice;
}
