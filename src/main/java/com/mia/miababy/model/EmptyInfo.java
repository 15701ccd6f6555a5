package com.mia.miababy.model;

/**
 * 空白订单
 */
public class EmptyInfo extends OrderListbaseInfo {
	/**
	 * Order-list item shown when the user has no orders.
	 */
	public String tip; //":"您还没有任何订单"
	public String notice;// 通知信息
}
