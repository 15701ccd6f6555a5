/*
 * Holds the image, title, text and redirect link of a banner-style news entry.
 */
package com.mia.miababy.model;

public class MYNewsBannerTemplate extends MYData {
	public MYImage news_image;
	public String news_title;
	public String news_text;
	public String redirect_url;
}
