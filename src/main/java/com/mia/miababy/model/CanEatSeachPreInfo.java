/*
 * Holds the data shown before a search: a list of banners and a list of hot keyword strings.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CanEatSeachPreInfo extends MYData {
    /**
     * banner列表
     */
    public ArrayList<MYBannerInfo> banner_list;

    /**
     * 热词搜索
     */
    public ArrayList<String> hot_keywords;
}
