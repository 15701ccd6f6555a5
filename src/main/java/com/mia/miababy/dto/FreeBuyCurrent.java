/*
 * Uses Gson's SerializedName to bind the JSON key content to the current field, which holds one
 * MYFreeBuyCurrent.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYFreeBuyCurrent;

public class FreeBuyCurrent extends BaseDTO {

	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public MYFreeBuyCurrent current;
}
