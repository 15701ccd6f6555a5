/*
 * Groups several products under one SPU name with its own prices, and formats those prices. items
 * comes from JSON key item_lists, and SuiteStyle is a display style whose methods tell which
 * layout traits apply.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class MYSpuInfo extends MYData {
	private static final long serialVersionUID = 1L;

	public String name;
	public double sale_price;
	public double market_price;
	
	@SerializedName("item_lists")
	public ArrayList<MYProductInfo> items;
	public enum SuiteStyle{
		Big, Small, Suite;
		/**
		 * Only Big shows a title; isBigStyle is true for Big and Suite and false only for Small.
		 */
		public final boolean showTitle(){
			return this == Big;
		}
		
		public final boolean isBigStyle(){
			return this != Small;
		}
		
		public final boolean isSuiteStyle(){
			return this == Suite;
		}
	}

	public String getSalePrice() {
		return NumberFormatter.format2(sale_price);
	}

	public String getMarketPrice() {
		return NumberFormatter.format2(market_price);
	}

	/**
	 * Sums sale_price times quantity over items, so 19.9×2 plus 5×1 gives 44.8 before format2; a
	 * null list returns "0" without formatting.
	 */
	public String getMarketPrice2() {
        if (items == null) return "0";
		double price = 0;
		for (MYProductInfo productInfo : items) {
			price += productInfo.sale_price * productInfo.quantity;
		}

		return NumberFormatter.format2(price);
	}
}
