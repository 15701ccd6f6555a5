/*
 * The top notice of the declaration page: an icon resource id, the text and a link.
 */
package com.mia.miababy.model;

public class CheckoutTopTipsInfo extends MYData {
    /**
     * 申报页顶部的ICON
     */
    public int res_id;

    /**
     * 顶部的文案
     */
    public String top_tips;

    /**
     * 顶部的链接
     */
    public String url;
}
