/*
 * Wraps one news entry with type strings and one field for each template payload.
 */
package com.mia.miababy.model;

public class MYNewsInfo extends MYData {

	/**
	 * Each value equals the name of a payload field below, e.g. NEWS_TYPE_BANNER and
	 * news_banner_template; NEWS_TYPE_SOBOT has no such field in this class.
	 */
	public static final String NEWS_TYPE_BANNER = "news_banner_template";
	public static final String NEWS_TYPE_TEXT_PIC = "news_text_pic_template";
	public static final String NEWS_TYPE_PIC = "news_pic_template";
	public static final String NEWS_TYPE_CATEGORY = "news_sub_category_template";
	public static final String NEWS_TYPE_SOBOT = "news_sobot_template";
	public static final String NEWS_TYPE_GROUP = "news_miagroup_template";

	public String type;
	public String template_type;

	public String create_time;
	public MYNewsBannerTemplate news_banner_template;
	public MYNewsTextPicTemplate news_text_pic_template;
	public MYNewsSubCategoryTemplate news_sub_category_template;
	public MYNewsPicTemplate news_pic_template;
	public MYNewsMiaGroupTemplate news_miagroup_template;
}
