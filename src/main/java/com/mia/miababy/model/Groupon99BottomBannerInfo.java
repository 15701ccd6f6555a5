/*
 * Holds the banners for the bottom of the 99 group-buy page.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class Groupon99BottomBannerInfo extends MYData {
	public ArrayList<MYBannerInfo> bottomBannerInfo;
}
