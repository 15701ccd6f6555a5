/*
 * Response type that carries a single MYBrand object.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBrand;

public class BrandInfo extends BaseDTO {
    private static final long serialVersionUID = -7815769447352217641L;
    /**
     * The JSON key content is read into the field named brand.
     */
    @SerializedName("content")
    public MYBrand brand;
}
