package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * [专用返回结构]子分类商品列表
 *
 */
public class ItemInfoListsStruct extends MYData {
	
	/**
	 * 带标签的商品
	 */
	public ArrayList<MYLabel> labels;
	/**
	 * 商品详情
	 */
	public MYProductInfo iteminfo;
}
