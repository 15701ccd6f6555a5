/*
 * Product listing response, where Gson maps the content object onto products and, inside it, the
 * renamed keys onto the product list, brand, category and property filter conditions, a filter
 * rank array and a total count.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class MonopolyProducts extends  BaseDTO{
	/**
	 * Fixes the serialization version at 1.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("content")
	public ProductsWrapper products;
	
	public static class ProductsWrapper{
		@SerializedName("item_lists")
		public ArrayList<MYProductInfo> products;
		@SerializedName("brand_condition")
		public ArrayList<CategoryBrand> brandCondition;
		@SerializedName("category_condition")
		public ArrayList<MYCategory> categoryCondition;
		@SerializedName("filter_rank") 
		public String[] filterRank;
		@SerializedName("property_condition") 
		public ArrayList<CategoryAttr> propertyCondition; 
		public int total;
	}
}
