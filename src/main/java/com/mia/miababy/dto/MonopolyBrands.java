/*
 * Response type whose content is a JSON array read directly into a list of MYBrand.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBrand;

import java.util.ArrayList;

public class MonopolyBrands extends BaseDTO{

    private static final long serialVersionUID = 1L;
    
    /**
     * The key content maps to the field brands.
     */
    @SerializedName("content")
	public ArrayList<MYBrand> brands;
}
