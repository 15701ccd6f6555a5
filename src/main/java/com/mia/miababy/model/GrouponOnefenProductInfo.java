/*
 * Data row for a one-fen group buy product: item, stock limit, group and sale prices, a
 * remaining-time text and an isFirstLine flag.
 */
package com.mia.miababy.model;

public class GrouponOnefenProductInfo extends MYData{
    public String sku;
    public String picture;
    public String item_full_name;
    public String limit_stock;
    public String name_added;
    public double groupon_price;
    public double sale_price;
    public boolean isFirstLine;
    public String left_time;
}
