/*
 * Holds the top tip title for the management page header.
 */
package com.mia.miababy.model;

public class CloudCheckoutHeaderInfo extends MYData {
    /*云集单管理 - 顶部提示标题*/
    public String topTips;
}
