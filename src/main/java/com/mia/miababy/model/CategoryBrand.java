/*
 * A brand filter entry whose id and name come from the b_id and b_name JSON keys; position is a
 * plain int field.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类名称
 *
 */
public class CategoryBrand extends MYData {
	private static final long serialVersionUID = 1L;

	public int position;

	@SerializedName("b_id")
	public String brandId;
	
	@SerializedName("b_name")
	public String brandName;
}
