/*
 * Holds the banners for the top of the 99 group-buy page.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class Groupon99TopBannerInfo extends MYData {
	public ArrayList<MYBannerInfo> topBannerInfo;
}
