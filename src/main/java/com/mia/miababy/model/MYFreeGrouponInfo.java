/*
 * Text, description and page link for a free groupon entry.
 */
package com.mia.miababy.model;

public class MYFreeGrouponInfo extends MYData {
	
	public String title;        // 文案
	public String desc;         // 描述信息
	public String url;          // 活动页url

}
