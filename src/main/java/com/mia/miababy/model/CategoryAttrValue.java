/*
 * One value of a filter attribute; Gson maps attr_v_id and attr_v_name onto its id and name
 * fields.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类属性值
 */
public class CategoryAttrValue extends MYData {
	private static final long serialVersionUID = 1L;

	@SerializedName("attr_v_id")
	public String attrValueId;
	
	@SerializedName("attr_v_name")
	public String attrValueName;
}
