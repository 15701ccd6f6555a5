/*
 * Holds an order-list response and flattens its nested orders into one comma-separated string of
 * item ids. getOrderProductId walks order_infos, then each group's orders, then each order's
 * itemInfos, and writes the ids in that order into one buffer.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订单列表
 *
 */
public class MYRespOrderList extends MYData {

	private static final long serialVersionUID = 5822521617047136270L;

	public List<MYOrderInfos> order_infos = new ArrayList<MYOrderInfos>();
	public String order_words;
	public int order_amount;
    public OrderBannerInfo banner;
    public OrderIndentifyInfo real_name_auth;
    public OrderNoticeInfo notice_infos;
    public OrderRedBagIconInfo icon_info;

	public String getOrderProductId() {
		if (order_infos == null || order_infos.isEmpty()) {
			return "";
		}

		StringBuffer temp = new StringBuffer();

		for (MYOrderInfos orderInfo : order_infos) {
			if (orderInfo.order_infos == null || orderInfo.order_infos.isEmpty()) {
				continue;
			}

			for (MYOrder order : orderInfo.order_infos) {
				List<MYOrderProductInfo> products = order.itemInfos;
				// A separator goes in before each order once anything has been written, so ids
				// from separate orders join into one string; for example, orders with items 1,2
				// and 3 give "1,2,3".
				if (!TextUtils.isEmpty(temp)) {
					temp.append(",");
				}

				if (products == null || products.isEmpty()) {
					continue;
				}

				// Within one order the first id is written bare and every later id gets a leading
				// comma.
				for (int i = 0; i < products.size(); i++) {
					if (0 == i) {
						temp.append(products.get(i).item_id);
					} else {
						temp.append("," + products.get(i).item_id);
					}
				}
			}
		}

		return temp.toString();
	}
}
