/*
 * One ranking list entry with ids, title, cover pictures, counts and display options. It also
 * tells whether the entry opens a top list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductTopListInfo extends MYData {
	public String rank_id;
	public String title;
	public String sort;
	public String url;
	public ArrayList<String> conver_pic;
	public String comment_num;
	public String type;
	/**
	 * 红人单品0，正常0
	 */
	public String sku_total;
	/**
	 * 资料是否展示 0：标准样式 1 商品多二维码样式
	 */
	public int show_type;
	/**
	 * Boxed, so it stays null when the JSON omits it; check for null before unboxing.
	 */
	public Integer isSetBgColor;
    public boolean goToTopListActivity() {
    	// Only type "1" or "2" returns true; a null type gives false without throwing.
    	return "1".equals(type) || "2".equals(type);
    }
    public String sku_type ;
}
