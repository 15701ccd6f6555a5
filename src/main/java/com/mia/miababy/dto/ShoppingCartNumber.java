/*
 * Binds the response's scalar "content" value directly to the int field amount.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class ShoppingCartNumber extends BaseDTO {

	private static final long serialVersionUID = 6119443633044954277L;

	@SerializedName("content")
	public int amount;
}
