/*
 * Uses Gson's SerializedName to bind the JSON key content to the rule field, which holds one
 * MYFreeBuyRule.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYFreeBuyRule;

public class FreeBuyRule extends BaseDTO {

	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public MYFreeBuyRule rule;
}
