/*
 * Two float cash amounts with info text, a URL and button text.
 */
package com.mia.miababy.model;

/**
 * homepage顶部浮层数据模型
 */

public class PlusTopTips extends MYData{
    public float cash_total;

    public float cash_price;
    public String info;
    public String url;
    public String button_txt;
}
