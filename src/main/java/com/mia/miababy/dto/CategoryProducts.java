/*
 * Response type for a product listing: content holds a ProductsWrapper with the product list and
 * an int showFilter.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class CategoryProducts extends BaseDTO {
    private static final long serialVersionUID = 1L;
    
	/**
	 * Gson fills this from the content object, and its items key lands in products.
	 */
	public static class ProductsWrapper {
		@SerializedName("items")
	    public ArrayList<MYProductInfo> products;
		public int showFilter;
    };

    @SerializedName("content")
    public ProductsWrapper products;
}
