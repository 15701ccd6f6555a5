/*
 * A filter attribute whose id, name and value list Gson maps from JSON keys. Equality and hashing
 * use only attrId, so in sets and maps two attributes with the same id match even when their names
 * or values differ.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 分类属性
 */
public class CategoryAttr extends MYData {
	private static final long serialVersionUID = 1L;

	@SerializedName("attr_id")
	public String attrId;
	
	@SerializedName("attr_name")
	public String attrName;
	
	@SerializedName("attr_v_array")
	public ArrayList<CategoryAttrValue> attrValues;


	/**
	 * Requires the same runtime class, and two null ids count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CategoryAttr categoryAttr = (CategoryAttr) o;

		return attrId != null ? attrId.equals(categoryAttr.attrId) : categoryAttr.attrId == null;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, which keeps this consistent with equals treating two null ids as
		// equal.
		return attrId != null ? attrId.hashCode() : 0;
	}
}
