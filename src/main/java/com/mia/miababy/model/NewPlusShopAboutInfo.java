package com.mia.miababy.model;

/**
 * An introduction entry pairing a picture and title with a link.
 */
public class NewPlusShopAboutInfo extends MYData {
    public MYImage introduce_pic;
    public String introduce_title;
    public String url;
}
