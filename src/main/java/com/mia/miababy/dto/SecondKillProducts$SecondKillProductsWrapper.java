package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class SecondKillProducts$SecondKillProductsWrapper {
    /**
     * item_infos is read into products. It stays null when the key is missing.
     */
    @SerializedName("item_infos")
    public ArrayList<MYProductInfo> products;
}
