/*
 * Share payload for one target platform: title, text, image URLs and mini-program fields. Gson
 * fills platform from share_platform by matching SharePlatform constant names, and MYShareInfo
 * uses that field to pick an entry.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYShareContent extends MYData {
	private static final long serialVersionUID = 1L;

	/**
	 * JSON values must equal these names exactly; an unmatched value leaves platform null.
	 */
	public enum SharePlatform {
		sinaweibo, weixin, friends, qzone
	}

	public String miniProgramType;
	public String share_mia_url;
	public String applet_id;
	public String applet_type;
	public String applet_path;
	public String applet_web_url;

	@SerializedName("share_platform")
	public SharePlatform platform;

	@SerializedName("share_content")
	public String content;

	@SerializedName("share_img_url")
	public String image;
	
	@SerializedName("share_title")
	public String title;

	@SerializedName("share_img1_url")
	public String image1;
}
