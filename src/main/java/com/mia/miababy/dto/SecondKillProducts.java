package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class SecondKillProducts extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * JSON content is read into the field named products.
     */
    @SerializedName("content")
    public SecondKillProducts$SecondKillProductsWrapper products;

}
