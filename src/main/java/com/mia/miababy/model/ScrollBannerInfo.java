package com.mia.miababy.model;

/**
 * Data for one scrolling banner entry: target url, reference id and display text.
 */
public class ScrollBannerInfo extends MYData {

	public String url;
	public String refer_id;
	public String text;

}
