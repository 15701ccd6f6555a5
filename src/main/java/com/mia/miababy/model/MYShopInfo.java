/*
 * Profile of a shop: id, name, description, avatar, location, notices and customer-service data.
 * Two MYShopVerify blocks carry separate image, title and description for shop_verify and
 * secure_verify.
 */
package com.mia.miababy.model;

public class MYShopInfo extends MYData {

	public String shop_id;
	public String service_url;
	public String shop_name;
	public String shop_desc;
	public String country;
	public String country_flag;
	public String direct_mail;
	public String city;
	public String shop_avatar;
	public String signs_image;
	public String shop_notice;
	public String promotion_title;
	public int customer_type;
	public String customer_id;
	public MYShopVerify shop_verify;
	public MYShopVerify secure_verify;
}
