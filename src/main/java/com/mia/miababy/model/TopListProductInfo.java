package com.mia.miababy.model;

/**
 * A product of a top list: its sku, picture, title, format tag, price and promotion text.
 */
public class TopListProductInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String sku;
    public String sku_pic;
    public String sku_title;
    public String format;
    public double price;
    public String promotion_range;
}
