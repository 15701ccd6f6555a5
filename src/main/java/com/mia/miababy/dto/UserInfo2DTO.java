/*
 * Maps the JSON content key onto a MYUser like UserInfo, but without an updateData override.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYUser;

public class UserInfo2DTO extends BaseDTO {
	private static final long serialVersionUID = -4060824759997258242L;

	@SerializedName("content")
	public MYUser user;


}
