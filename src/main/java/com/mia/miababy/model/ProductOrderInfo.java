/*
 * Order line data for a product: picture, ids, names and deal price; isInfo starts true unless it
 * is set otherwise.
 */
package com.mia.miababy.model;

public class ProductOrderInfo extends MYData {
    public boolean isInfo = true;
    public String itemPic;
    public String orderItemId;
    public String SuperiorOrderCode;
    public int itemid;
    public int brandId;
    public String itemName;
    public String brandName; // 品牌名称
    public double dealPrice;
    public String title; // Toppick title
}
