/*
 * Response type that reads the product_list key inside the content object into a list of
 * MYHotProduct.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYHotProduct;

import java.util.ArrayList;

public class HotProducts extends BaseDTO {
    private static final long serialVersionUID = 1L;
    
	public static class HotProductsWrapper {
		@SerializedName("product_list")
	    public ArrayList<MYHotProduct> products;
    };

    /**
     * The JSON key content is read into the field named products.
     */
    @SerializedName("content")
    public HotProductsWrapper products;
    
}
