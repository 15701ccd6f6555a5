/*
 * Maps the JSON content object into a ProductRateContent field named rate.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class ProductRate extends BaseDTO {
	private static final long serialVersionUID = -8413480448582583039L;

	@SerializedName("content")
	public ProductRateContent rate;
}
