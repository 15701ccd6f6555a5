/*
 * Recommendation card for group buys: title, link, category, text colour, background image and the
 * group buy products it shows.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class GrouponRecommendCardInfo extends MYData {
    public String recommend_title;
    public String url;
    public String recommend_category;
    public String words_color;
    public MYImage bg_img;
    public ArrayList<GrouponProductInfo> groupon_item_info;
}
