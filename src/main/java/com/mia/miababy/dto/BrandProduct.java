/*
 * Response whose content key fills products, a wrapper holding an activity title and the product
 * list read from item_lists.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class BrandProduct extends BaseDTO {
	private static final long serialVersionUID = 577686033101444774L;

	@SerializedName("content")
	public BrandProducts products;

    public static class BrandProducts {
        public String act_title;
        @SerializedName("item_lists")
        public ArrayList<MYProductInfo> products;
    }
}
