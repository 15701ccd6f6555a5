/*
 * Holds the data for a face-to-face group-buy share: titles, sign, address, WeChat details, item
 * details and prices.
 */
package com.mia.miababy.model;

public class GrouponFaceToFace extends MYData {

	public String share_title;
	public String share_description;
	public String groupon_sign;
	public String redirect_url;
	public String wechat_img;
	public String wechat_nick_name;
	public String item_title;
	public String item_pic;
	public String sub_title;
	public String groupon_price;
	/**
	 * The sale price is a float, while groupon_price is kept as text.
	 */
	public float sale_price;
	public String price_desp;
}
