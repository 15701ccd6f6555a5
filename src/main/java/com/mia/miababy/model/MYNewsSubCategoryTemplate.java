/*
 * Holds a sub-category news entry with an image URL, title, text, redirect link and news count.
 */
package com.mia.miababy.model;

public class MYNewsSubCategoryTemplate extends MYData {
	public String news_image_url;
	public String news_title;
	public String news_text;
	public String redirect_url;
	public int news_count;
}
