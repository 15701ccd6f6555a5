/*
 * Response DTO whose JSON "content" object is bound by Gson to the shareInfo field.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYShareInfo;

public class ShareInfo extends BaseDTO {

    private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public MYShareInfo shareInfo;
}
