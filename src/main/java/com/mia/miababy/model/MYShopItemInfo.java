/*
 * Pairs one product with its shop; Gson reads them from JSON keys item_info and shop_info.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYShopItemInfo extends MYData {
	private static final long serialVersionUID = 1L;

	@SerializedName("item_info")
	public MYProductInfo itemInfo;

	@SerializedName("shop_info")
	public MYShopInfo shopInfo;
}
