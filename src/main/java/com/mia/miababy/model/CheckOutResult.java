/*
 * Holds the result of a checkout request: where to jump next, order codes, polling settings, a
 * countdown, rejected items, the price, and the delivery groups. hasWrongItems and isOrderSplit
 * read list sizes. getWareHouseId joins the warehouse ids of the delivery groups into one
 * comma-separated string. The getters expose the polling interval, polling count and first
 * interval.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class CheckOutResult extends MYData {

	private static final long serialVersionUID = 441068528729388628L;

	/**
	 * 跳转类型
	 */
	public int page_jump_type;

	/**
	 * 跳转的superior_order_code
	 */
	public String superior_code;

	/**
	 * 支付页id
	 */
	public String ck_superior_order_code;

	/**
	 * 查询的间隔（单位：ms）
	 */
	public int polling_interval;

	/**
	 * 查询的次数
	 */
	public int polling_amount;

	public int first_interval;

	/**
	 * 倒计时
	 */
	public long mPayTimeCountdown;

	public String mOrderCreateTime;

	public MYAddress mOrderAddress;

	public boolean isOneCent;

	public ArrayList<CheckoutWrongItem> wrong_items;

	/**
	 * 具体的结算页错误 code
	 */
	public int code;

	public int origina_price_flag;

	/**
	 * 运费是否可选 1：是 0：否
	 */
	public int result;

	/**
	 * 应付
	 */
	public double pay_price;

	/**
	 * 信息提示
	 */
	public String alert;

	public ArrayList<MYOrderDeliveryInfo> send_with_delivery;

	/**
	 * A null list and an empty list both give false.
	 */
	public boolean hasWrongItems(){
		return wrong_items != null && wrong_items.size() > 0;
	}

	public boolean isOrderSplit() {
		// A null list counts as size 0, and only more than one delivery group means the order is
		// split, so a single group gives false.
		int size = send_with_delivery != null ? send_with_delivery.size() : 0;
		return size > 1;
	}

	public ArrayList<MYOrderDeliveryInfo> getDeliveryInfos() {
		return send_with_delivery;
	}

	/**
	 * Skips groups with an empty warehouse id and puts commas only between the ids it keeps; for
	 * example, ids "12", "" and "7" give "12,7". A null or empty list gives an empty string.
	 */
	public String getWareHouseId(){
		StringBuilder builder = new StringBuilder();
		if (send_with_delivery != null && !send_with_delivery.isEmpty()) {
			for (MYOrderDeliveryInfo info: send_with_delivery) {
				if (!TextUtils.isEmpty(info.warehouse_id)) {
					// An empty builder marks the first kept id, which needs no leading comma.
					if(TextUtils.isEmpty(builder)) {
						builder.append(info.warehouse_id);
					} else {
						builder.append(",");
						builder.append(info.warehouse_id);
					}
				}
			}
		}
		return builder.toString();
	}

	public int getPollingInterval() {
		return polling_interval;
	}

	public int getPollingAmount() {
		return polling_amount;
	}

	public int getFirstInterval() {
		return first_interval;
	}
}
