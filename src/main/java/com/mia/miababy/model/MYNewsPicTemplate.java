/*
 * Holds a picture news entry: a title, a redirect link, one MYImage and a mark icon type.
 */
package com.mia.miababy.model;

public class MYNewsPicTemplate extends MYData {
	public String news_title;
	public String redirect_url;
	public MYImage news_image_list;
	public String mark_icon_type;
}
