/*
 * Holds a news entry with text, a referenced image and text, a redirect link and a user.
 */
package com.mia.miababy.model;

public class MYNewsMiaGroupTemplate extends MYData {
	public String news_text;

	public MYImage news_refer_image;
	public String news_refer_text;
	public String redirect_url;

	public MYUser user_info;
}
