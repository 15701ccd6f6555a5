/*
 * One banner: image, top description text and target URL.
 */
package com.mia.miababy.model;

public class PlusShopBannerInfo extends MYData{
    public MYImage pic;
    public String top_desc;
    public String url;
}
