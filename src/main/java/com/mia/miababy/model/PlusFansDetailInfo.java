/*
 * Holds a fan's profile, contact and contribution details; order_count and contribution_income are
 * text, and is_experience is an integer flag.
 */
package com.mia.miababy.model;

public class PlusFansDetailInfo extends MYData {
	public int type;
	public String title;
	public String photo;
	public String wechat_name;
	public String wechat_qr_code;
	public String url;
	public String copy_writing;
    public String order_count;
	public String contribution_income;
	public int is_experience;
	public String level_icon;
	public String phone;
	public String share_url;
}
