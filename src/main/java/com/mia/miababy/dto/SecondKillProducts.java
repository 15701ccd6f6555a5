/*
 * Response whose content key maps to products, whose item_infos key holds the MYProductInfo list;
 * the list is null when either key is missing.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class SecondKillProducts extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public SecondKillProductsWrapper products;

    public static class SecondKillProductsWrapper {
        @SerializedName("item_infos")
        public ArrayList<MYProductInfo> products;
    }
}
