/*
 * Describes one child order: paid amount, code, products, split flag, time, partner-order flag and
 * return option.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MYOrder_child_infos extends OrderListbaseInfo {
	private static final long serialVersionUID = -8006754758578716026L;
	public float pay_price; // 子订单支付金额
	public String order_code;
	public List<MYOrderProductInfo> itemInfos = new ArrayList<MYOrderProductInfo>();
	// 子订单中每一个商品信息.

	public int superOrderNummber; // 父订单下子订单个数
	public Integer if_split; // 子母单标志 -2:原子单 -1:去母单化子单 0:母单 1:子单
	public String order_time;

	public Boolean is_pop; // 是否pop订单
	public int write_koubei;
	public boolean show_return; //订单申请退换货

	/**
	 * 是否为pop订单
	 */
	public boolean sendByPartner(){
		// is_pop is a boxed Boolean, so a missing value counts as not a partner order instead of
		// failing on unboxing.
		return is_pop != null && is_pop;
	}

}
