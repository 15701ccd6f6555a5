/*
 * A recommended product or brand; a type of 1 or 2 picks whether item_info or brand_info applies.
 */
package com.mia.miababy.model;

public class RecommendInfo extends MYData {

    public final static int PRODUCT = 1;
    public final static int BRAND = 2;

    /**
     * 1 是商品 2是品牌
     */
    public int type;

    public MYProductInfo item_info;

    public MYBrand brand_info;
}
