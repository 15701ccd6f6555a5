package com.mia.miababy.model;

/**
 * An order-list banner built on OrderListbaseInfo, holding a picture and a link.
 */
public class OrderBannerInfo extends OrderListbaseInfo {
	public MYImage pic;
	public String url;
}
