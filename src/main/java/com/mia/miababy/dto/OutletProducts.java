/*
 * Gson-mapped response whose content object holds an outlet, its web url, its brand and its
 * product list.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class OutletProducts extends BaseDTO {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("content")
	public OutletProductsWrapper outletProducts;
	
	/**
	 * Null when the wrapper or its product list is null or empty; otherwise the first product's
	 * first picture.
	 */
	public String getFirstProductImage() {
		return this.outletProducts != null && this.outletProducts.products != null && !this.outletProducts.products.isEmpty() ? 
				this.outletProducts.products.get(0).getFirstPic() : null;
	}
	
	public static class OutletProductsWrapper {
		@SerializedName("outlets_info")
		public MYOutlet outlet;
		
		@SerializedName("url")
		public String webUrl;
		
		@SerializedName("item_brand_info")
		public MYBrand brand;
		
		@SerializedName("outlets_item_infos")
		public ArrayList<MYProductInfo> products;
	}
}
