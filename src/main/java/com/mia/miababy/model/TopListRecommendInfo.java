package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * A recommended top list: its title, counts and the first products it holds.
 */
public class TopListRecommendInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String rank_id;
    public String recommend_title;
    public String recommend_sku_total;
    public String recommend_comment_num;
    public ArrayList<TopListProductInfo> recommend_product;
}
