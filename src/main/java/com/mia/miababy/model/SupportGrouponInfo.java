/*
 * Data holder for a group-buy item: float prices, minimum and joined participant counts, a
 * remaining-seconds countdown, a status, texts and icons of users who joined.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SupportGrouponInfo extends MYData {


    /**
     * 团购 商品id
     */
    public String item_id;

    public String item_pic;

    public float groupon_price;
    /**
     * 销售价格
     */
    public float sale_price;

    public int min_count;

    public int joined_count;

    public int remaining_second;

    public int status;

    public String name;

    public String intro;

    public String title;
    public ArrayList<String> supported_user_icon;
    public long startTime;

}
