/*
 * Holds a text-and-picture news entry: a title, text, image, redirect link and mark icon type.
 */
package com.mia.miababy.model;

public class MYNewsTextPicTemplate extends MYData {
	public String news_title;
	public String redirect_url;
	public MYImage news_image;
	public String news_text;
	public String mark_icon_type;
}
