/*
 * Gson-mapped product property holding a title, a colour name and its images.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 *商品属性
 */
public class MYProductPropertyInfo extends MYData{
	/**属性名称*/
	public String title;
	/**颜色名称*/
	public String color_title;
	public ArrayList<MYImage> pic;
}
