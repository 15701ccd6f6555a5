/*
 * Brand or category block in a seckill list, with promotion text, discount, promotion id and its
 * products.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SecondkillBrandCategoryInfo extends MYData {
    public int type;
    public String promotional;
    public String discount;
    public String promotion_id;
    
    @SerializedName("seckill_item_list")
    public ArrayList<SecondListItemInfo> mProductList;
}
