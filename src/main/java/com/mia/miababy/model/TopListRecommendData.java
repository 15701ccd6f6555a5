/*
 * Recommended rank summary: type, rank id, more-ranks flag, title, counts and SKU pictures.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TopListRecommendData extends MYData {

    public int type; // 1:妈咪们正在买 2:编辑推荐 3:品牌推荐(本期开团资格) 4:品牌推荐(报名资格+开团资格)
    public String rank_id;
    public int show_type; // 1:没有更多榜单 2:展示更多榜单
    public String recommend_title; // 标题
    public int recommend_sku_total; // 商品总数量
    public int recommend_buy_num; // 购买数量
    public ArrayList<TopListSkuPic> recommend_product;

    /**
     * Inner wrapper for one SKU picture URL string.
     */
    public class TopListSkuPic{
        public String sku_pic;
    }
}
