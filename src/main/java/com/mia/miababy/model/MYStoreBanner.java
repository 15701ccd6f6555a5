/*
 * A store list row whose type, set by the constructor, is ARROW or BANNER, with banners as its
 * data.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYStoreBanner extends MYData {
	public static final int ARROW = 0;
	public static final int BANNER = 1;
	public int type;
	public ArrayList<MYBannerInfo> banners;

	public MYStoreBanner(int type) {
		this.type = type;
	}
}
