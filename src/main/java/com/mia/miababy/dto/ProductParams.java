/*
 * Gson maps the JSON content array straight into a list of MYAttribute entries.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYAttribute;

import java.util.ArrayList;

public class ProductParams extends BaseDTO {
	private static final long serialVersionUID = -81214620294772052L;

	@SerializedName("content")
	public ArrayList<MYAttribute> attributes;
}
