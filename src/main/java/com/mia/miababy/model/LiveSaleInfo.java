/*
 * Item shown in a live room: name, colors, info text, image, link, type code and numeric price.
 */
package com.mia.miababy.model;

public class LiveSaleInfo extends MYData {

    /**
     * 商品名字
     */
    public String sku_name;

    /**
     * 商品颜色
     */
    public String sku_name_color;

    /**
     * 价钱
     */
    public String sku_price_color;

    /**
     * sku优惠信息
     */
    public String sku_info;

    /**
     * 图片
     */
    public MYImage pic;

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 类型， 1美宝秀
     */
    public int type;

    /**
     * 商品价格
     */
    public double sku_sale_price;

    /**
     * 是否是商品类型
     */
    public boolean isProduct() {
        // Only type 2 returns true; type 1 and every other value return false.
        return type == 2 ;
    }
}
