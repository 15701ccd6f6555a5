/*
 * Holds one row of the 99 group-buy page: a left card, a right card and whether the row's top view
 * is shown.
 */
package com.mia.miababy.model;

public class Groupon99ProductInfos extends MYData {
	public GrouponCardInfo left;
	public GrouponCardInfo right;
	public boolean isTopViewVis;

	/**
	 * Sets all three fields in one call, which lets a list reuse one row object.
	 */
	public void setData(GrouponCardInfo left, GrouponCardInfo right, boolean isTopViewVis) {
		this.left = left;
		this.right = right;
		this.isTopViewVis = isTopViewVis;
	}
}
