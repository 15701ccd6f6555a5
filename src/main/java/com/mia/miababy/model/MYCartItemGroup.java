/*
 * Groups cart rows under an optional promotion, with a gift flag and a store id.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 购物车商品分组
 */
public class MYCartItemGroup extends MYData {
	private static final long serialVersionUID = 1851979966261816682L;
	public ArrayList<MYCartRow> items; // 商品列表
	public MYPromotion promotion; // 促销活动信息
	public boolean isGift; // 是否是赠品
	public int show_coupon;
	/**
	 * Marked transient, so Gson and Java serialization skip it and it stays null after parsing.
	 */
	public transient String storeID;

}
