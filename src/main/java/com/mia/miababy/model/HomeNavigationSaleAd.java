/*
 * Navigation bar bubble ad: icon, link, colours, title and subtitle, and a type where 1 is regular
 * and 2 replaces.
 */
package com.mia.miababy.model;

/**
 * <pre>
 * 预热-导航栏活动气泡广告
 * </pre>
 */
public class HomeNavigationSaleAd extends MYData {

    public String icon_url;
    public String link_url;
    public String bg_color;

    public String title;
    public String subtitle;
    public String word_color;

    public int type;// 1.常规，2.替换


}
