/*
 * Holds a wishlist category's name and picture, and reports a null or empty picture URL as "".
 */
package com.mia.miababy.model;

import android.text.TextUtils;

/**
 * 心愿单分类信息
 */
public class WishlistCategory extends MYData {
    private static final long serialVersionUID = 1L;
	public String name;
	public String pic;
	
	public String getPicUrl() {
	    return TextUtils.isEmpty(pic) ? "" : pic;
	}
}
