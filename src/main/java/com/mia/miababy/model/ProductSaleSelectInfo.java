/*
 * A spec dimension with its id, its title and its options, which Gson reads from the attribute
 * key.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSaleSelectInfo extends MYData {

    public String attribute_id;
    public String title;
    @SerializedName("attribute")
    public ArrayList<ProductSaleSelectItemInfo> list;

}
