/*
 * Suit summary: category count and its text, spu id, image, string prices, category list, and
 * share title, description and URL.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 儿童套装型号信息
 *
 */
public class KidClothesSuitInfo extends MYData {

    /**
     * 套装支持机个品类总数
     */
    public int children_promotion_num;
    /**
     * 品类数量说明
     */
    public String children_promotion_str;
    /**
     * model id
     */
    public String children_spu_id;
    public MYImage image;
    public String market_price;
    public String sale_price;
    /**
     * 套装分类
     */
    public ArrayList<KidClothesCategoryInfo> children_categorys;
    /**
     * 商品套装分享
     */
    public String share_desc;
    public String share_title;
    public String share_url;
}
