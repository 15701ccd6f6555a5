/*
 * Holds two MYImage lists read from the ad_info and recommend JSON keys; the banner field takes
 * ad_info.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public class BrandBannerDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
	
	@SerializedName("ad_info")
	public ArrayList<MYImage> banner;

	@SerializedName("recommend")
	public ArrayList<MYImage> recommend;
}
