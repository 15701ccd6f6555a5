/*
 * One product: SKU id, picture, format, title, promotion range and price, all as strings.
 */
package com.mia.miababy.model;

public class PlusTopListProductInfo extends MYData {
    public String sku;
    public String sku_pic;
    public String format;
    public String sku_title;
    public String promotion_range;
    public String price;
}
