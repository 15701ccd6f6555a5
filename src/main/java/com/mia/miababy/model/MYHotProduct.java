/*
 * Maps a hot-selling product from JSON, renaming item_id, sale_price and total_sale_amount, and
 * exposes the price as a string through NumberFormatter.format2.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatter;

public class MYHotProduct extends MYData {
    private static final long serialVersionUID = 1L;

    @SerializedName("item_id")
    public String id;
    public String title;
    public String url;
    public String pic_url;
    @SerializedName("sale_price")
    public double price;
    @SerializedName("total_sale_amount")
    public int sale_amount;

    public String getPrice() {
        return NumberFormatter.format2(price);
    }
}
