package com.mia.miababy.model;

/**
 * 分享海报
 */
public class PosterInfo extends MYData{
	public String img;//图片
	public float sale_price;//售价
	public float market_price;//市场价
	public String nickname;//昵称
	public String icon;//头像
	public String feature;//配文
	public String pack_name;//搭配包类型例如：play/date风
	public String share_url;//分享url
}
