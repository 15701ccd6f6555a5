/*
 * Brand introduction: background and content images, text and a target URL.
 */
package com.mia.miababy.model;

public class BrandShopIntroductionInfo extends MYData {

    public MYImage bgImg;

    public MYImage contentImg;

    public String content;

    public String target_url;
}
