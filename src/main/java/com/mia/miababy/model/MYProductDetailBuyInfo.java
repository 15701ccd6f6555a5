/*
 * One style entry: short and long names, description and link.
 */
package com.mia.miababy.model;

/* 款式 */
public class MYProductDetailBuyInfo extends MYData {
	public String short_name;

	public String desc;
	
	public String url;

	public String long_name;
}
