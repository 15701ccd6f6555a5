/*
 * Wraps one order group for the order list. It holds the child orders from JSON together with
 * countdown, type, groupon-share and parent-order display data.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class MYOrderInfos extends OrderListbaseInfo {

	private static final long serialVersionUID = -189900536123855457L;
	/**
	 * Starts as an empty list, so it stays non-null when the JSON omits "order_lists".
	 */
	@SerializedName("order_lists")
	public List<MYOrder> order_infos = new ArrayList<MYOrder>();
	public String type;

	public long pay_time_countdown;
	public String superior_code;
	public String order_time;

    public String order_type;
    public ProductOrderListInfoFragment.OrderListTypeStatus typeStatus;
	public long endTime;
	public GrouponShareInfo share_groupon_info;
	public int show_level;//是否显示父订单 0：显示 1：不显示

	// 判断是否需要显示父订单 0：显示 1：不显示
	public boolean isShowFatherOrderButton() {
		// Only 0 shows the parent-order button; any other value, including unknown ones, hides it.
		return show_level == 0;
	}
}
