/*
 * A price range for a category; the h_price and l_price JSON keys map onto long max and min
 * fields.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class CategoryPrice extends MYData {
	private static final long serialVersionUID = 1L;

	@SerializedName("h_price")
	public long maxPrice;
	
	@SerializedName("l_price")
	public long minPrice;

}
