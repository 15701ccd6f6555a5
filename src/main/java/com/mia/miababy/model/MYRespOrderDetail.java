/*
 * Carries an order detail response: the order, its products, logistics entries, store, delivery
 * text, service link and invoice title.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MYRespOrderDetail extends MYData {

	private static final long serialVersionUID = -2309809964864268884L;
	public MYOrder order_info;
	public List<MYOrderProductInfo> item_infos = new ArrayList<MYOrderProductInfo>();

	public ArrayList<MYOrderLogisticsInfo> express_simple_info;// 物流信息

	/**
	 * Maps the JSON key store_info onto the camel-cased field storeInfo.
	 */
	@SerializedName("store_info")
	public MYStoreInfo storeInfo;

	public String delivery_information; // 派送信息片段
	public String customer_service_url;
	public String invoice_title; // 发票抬头
}
