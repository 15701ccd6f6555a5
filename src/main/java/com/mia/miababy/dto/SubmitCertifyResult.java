/*
 * Binds the response's boolean "content" value directly to the result field.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class SubmitCertifyResult extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
	public boolean result;
}
