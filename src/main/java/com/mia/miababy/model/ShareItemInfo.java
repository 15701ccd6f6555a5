/*
 * Item fields for sharing, with prices as strings mapped from snake_case JSON keys; it does not
 * extend MYData.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class ShareItemInfo {
    @SerializedName("item_id") public String itemId;
    @SerializedName("item_name") public String itemName;
    @SerializedName("item_pic") public String itemPic;
    @SerializedName("sale_price") public String salePrice;
    @SerializedName("pay_price") public String payPrice;
}
