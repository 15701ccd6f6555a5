/*
 * Key-value attribute; Gson fills detail from the content key, and the two-argument constructor
 * leaves detail null.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品属性信息
 *
 */
public class MYAttribute extends MYData {

	private static final long serialVersionUID = 1L;

	/**
	 * 属性名称
	 */
	public String key;
	/**
	 * 属性取值
	 */
	public String value;

    @SerializedName("content")
    public String detail;

	public MYAttribute(){}
	
	public MYAttribute(String key, String value){
		this.key = key;
		this.value = value;
	}
}
