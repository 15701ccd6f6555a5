/*
 * Checkout data for a service order: arrival date, note, and three nested parts for totals, buyer
 * contact and the chosen SKU, mapped from the keys total, address and sku_info. Prices are floats
 * and quantities are ints.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceOrderCheckOutInfoContent extends MYData {

    public String arrival_date;
    public MYServiceOrderNote note;
    @SerializedName("total") public MYcheckOutInfo checkOutInfo;
    @SerializedName("address") public MYPayUserInfo payUserInfo;
    @SerializedName("sku_info") public MYPayProductInfo payProductInfo;

    /**
     * Order totals: pay, reduce, sale and market price, with quantity.
     */
    public static class MYcheckOutInfo extends MYData {
        public float pay_price;
        public float reduce_price;
        public float sale_price;
        public float market_price;
        public int quantity;
    }
    public static class MYPayUserInfo extends MYData {
        public String cell;
        public String name;
    }
    /**
     * SKU being checked out; stock_quantity sits next to the ordered quantity.
     */
    public static class MYPayProductInfo extends MYData {
        public String sku_id;
        public String item_category_id;
        public String sku_name;
        public String item_category_name;
        public ArrayList<String> specifications;
        public float sale_price;
        public float reduce_price;
        public float market_price;
        public int quantity;
        public int stock_quantity;
    }
}
