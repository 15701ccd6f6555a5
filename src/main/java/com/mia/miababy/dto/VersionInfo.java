/*
 * Response holder that maps the JSON content key onto a MYVersion field named version.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYVersion;

public class VersionInfo extends BaseDTO {
	
	private static final long serialVersionUID = 6835840265241424163L;
	@SerializedName("content")
	public MYVersion version;
}
