/*
 * One store decoration block. The constants name the type_id values 2, 4 and 5 for banner and for
 * two- and three-column recommendation, and banner, items and recommend hold the possible content.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYStoreDecoration extends MYData {
	public int type_id;
	public static final int BANNER = 2;
	public static final int TWOCOLUMNRECOMMEND = 4;
	public static final int THREECOLUMNRECOMMEND = 5;
	public ArrayList<MYBannerInfo> banner;
	public ArrayList<MYProductInfo> items;
	public MYStorePart recommend;

}
