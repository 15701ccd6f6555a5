/*
 * Flat banner record: Gson maps pic to image_url and url to target_url, next to the ad flag, ad
 * tracking codes and titles with colors. fromBannerInfo builds one from a MYBannerInfo, reducing
 * its image to a URL string.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYBannerData extends MYData {

	private static final long serialVersionUID = 217350830028803104L;
	

	@SerializedName("pic")
	public String image_url;
	
	@SerializedName("url")
	public String target_url;

	/**
	 * 是否是广告 (1广告，0非广告) 
	 */
	public int is_ad;
	
	public String ad_code_display; //展示的广告监控代码
	public String ad_code_click;  //你点击的广告监控代码
	
	public String main_title;     // 主标题
	public String main_color;     // 主标题颜色
	public String sub_title;      // 副标题
	public String sub_color;      // 副标题颜色
	
	public MYBannerData(){
		
	}
	
	public MYBannerData(String image_url, String target_url) {
		super();
		this.image_url = image_url;
		this.target_url = target_url;
	}
	
	/**
	 * True only when is_ad is 1.
	 */
	public boolean isAd() {
	    return this.is_ad == 1;
	}
	
	/**
	 * Reads bannerInfo.pic.getUrl(), so bannerInfo and its pic must be non-null; title, type,
	 * track URL lists and text_tips are not copied.
	 */
	public static MYBannerData fromBannerInfo(MYBannerInfo bannerInfo) {

		MYBannerData bannerData = new MYBannerData();

		bannerData.image_url = bannerInfo.pic.getUrl();
		bannerData.target_url = bannerInfo.url;
		bannerData.is_ad = bannerInfo.is_ad;
		bannerData.ad_code_display = bannerInfo.ad_code_display;
		bannerData.ad_code_click = bannerInfo.ad_code_click;

		bannerData.main_title = bannerInfo.main_title;
		bannerData.main_color = bannerInfo.main_color;
		bannerData.sub_title = bannerInfo.sub_title;
		bannerData.sub_color = bannerInfo.sub_color;

		return bannerData;
	}
	
	public enum BannerType{
		discovery,
		doozer,
		groupon,
		group,
		outlets,
		cart,
		home,
        HomeChannel,
        special_entry,
        member
	}
}
