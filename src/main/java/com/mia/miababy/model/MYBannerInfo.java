package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 频道页的数据结构
 *
 */
public class MYBannerInfo extends MYData {
	/** 广告区域图片地址 */
	public MYImage pic;
	/** 链接地址 */
	public String url;
	/** 标题 */
	public String title;

	public String main_title;     // 主标题
	public String main_color;     // 主标题颜色
	public String sub_title;      // 副标题
	public String sub_color;      // 副标题颜色

	/**
	 * Not copied by MYBannerData.fromBannerInfo.
	 */
	public int type;

	/**
	 * 是否是广告 (1广告，0非广告)
	 */
	public int is_ad;

	public String ad_code_display; //展示的广告监控代码
	public String ad_code_click;  //你点击的广告监控代码

	/**
	 * Tracking url lists; MYBannerData.fromBannerInfo does not copy them.
	 */
	public ArrayList<String> track_url_display; //可见即曝光
	public ArrayList<String> track_url_click; //可见即点击

	public TextBannerInfo text_tips; //kid_clothes首页的bannerview数据结构

	/**
	 * Only 1 counts as an ad.
	 */
	public boolean isAd() {
		return this.is_ad == 1;
	}
}
