/*
 * Product service block: a description text and a list of brief buy-info entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 商品服务
 *
 */
public class MYProductServiceInfo extends MYData {
	public String service_desc;
	public ArrayList<MYProductDetailBuyInfo> item_brief_list;
}
