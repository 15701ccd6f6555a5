/*
 * Turns a service order list response into the flat row list the list adapter shows. getArray
 * overrides the ResponseDelegate hook with the parsed DTO and returns one ServiceOrderInfo per
 * displayed sub order, each carrying its superior order's shared values.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.dto.ServiceOrderDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceSuperiorOrderInfo;

import java.util.ArrayList;

class ServiceOrderInfoListDelegate extends ResponseDelegate<ServiceOrderDTO>{
	final ServiceOrderListInfoFragment fragment;
	public ServiceOrderInfoListDelegate(ServiceOrderListInfoFragment fragment,DataCallback callback) {
		super(callback);
		this.fragment = fragment;
	}
	
	@Override
	protected ArrayList<? extends MYData> getArray(ServiceOrderDTO result) {
		return handlerResponseData(result);
	}
	
	// flattens superior orders into their sub orders, copying the shared superior order data
	private ArrayList<ServiceOrderInfo> handlerResponseData(ServiceOrderDTO result) {
		ArrayList<ServiceOrderInfo> orderInfoLists = new ArrayList<ServiceOrderInfo>();
		// A missing response, content or order list yields an empty list, never null.
		if(result == null || result.content == null || result.content.order_infos == null) {
			return orderInfoLists;
		}
		for (ServiceSuperiorOrderInfo superOrderInfo : result.content.order_infos) {
			for (ServiceOrderInfo orderInfo : superOrderInfo.order_lists) {
				// Each sub order is changed in place to carry its superior order's code, total
				// price and button flags, so every row from one superior order shows the same
				// values.
				orderInfo.super_order_code = superOrderInfo.superior_code;
				orderInfo.orderAllPayPic = superOrderInfo.pay_all_price;
				orderInfo.is_show_cancel = superOrderInfo.is_show_cancel;
				orderInfo.is_show_pay = superOrderInfo.is_show_pay;
				orderInfoLists.add(orderInfo);
				// an unpaid superior order with several sub orders shows only its first one
				if (!orderInfo.isPay() && superOrderInfo.order_lists.size() > 1) {
					// Example: an unpaid superior order with sub orders A, B and C adds only A and
					// flags it to show the superior code. A lone unpaid sub order is added without
					// the flag.
					orderInfo.isShowSuperOrderCode = true;
					break;
				}
			}
		}
		
		return orderInfoLists;
	}
}
