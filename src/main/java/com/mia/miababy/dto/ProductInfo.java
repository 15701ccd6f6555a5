/*
 * Like ProductDetailInfo, maps the JSON content key onto a MYProductDetail field, here named
 * product.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductDetail;

public class ProductInfo extends BaseDTO {
	private static final long serialVersionUID = -8850247435384653376L;

	@SerializedName("content")
	public MYProductDetail product;
}
