/*
 * Data row for a one-fen reward product: picture, SKU, title, group and sale prices, and start and
 * end time strings.
 */
package com.mia.miababy.model;

public class GrouponOnefenRewardProductInfo extends MYData {
    public String itemPic;
    public String sku;
    public String itemTitle;
    public double grouponPrice;
    public double salePrice;
    public String startTime;
    public String endTime;
}
