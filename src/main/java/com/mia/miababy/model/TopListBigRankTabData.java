/*
 * A rank tab title with a show_type marking the current tab.
 */
package com.mia.miababy.model;

public class TopListBigRankTabData extends MYData {

    public int show_type; // 1:非当前榜单 2:当前榜单
    public String title;
}
