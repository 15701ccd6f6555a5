/*
 * Banner for a brand shop: brand names, picture, link and brand id.
 */
package com.mia.miababy.model;

public class BrandShopBannerInfo extends MYData {


    public String brandName;

    public String subBrandName;

    public MYImage pic;

    public String url;

    public String brandId;          //品牌id
}
