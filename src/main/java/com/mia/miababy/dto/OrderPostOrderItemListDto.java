/*
 * Extends BaseDTO with content holding two ProductOrderInfo lists, orderItemList and
 * recentItemList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductOrderInfo;

import java.util.ArrayList;

public class OrderPostOrderItemListDto extends BaseDTO {
	public OrderContent content;

	public static class OrderContent {
		public ArrayList<ProductOrderInfo> orderItemList;
		public ArrayList<ProductOrderInfo> recentItemList;
	}
}
