/*
 * Gson maps the JSON content key onto the productDetail field, a MYProductDetail.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductDetail;

public class ProductDetailInfo extends BaseDTO {
    @SerializedName("content")
    public MYProductDetail productDetail;
}
