/*
 * Promotion card data: a nullable Integer background flag, title, text, background picture,
 * products from promotion_lists and image urls from img_list.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeRecommendPromotionInfo extends MYData {

    public Integer isSetBgColor; //是否设置背景(0.否 1.是)

    public String exten; //扩展字段
    public String title;//爆品专享标题
    public String cate_list; // 文章内容
    public MYImage pic_url; // 内容背景图
    @SerializedName(value = "promotion_lists")
    public ArrayList<MYProductInfo> productInfos;
    @SerializedName(value = "img_list")
    public ArrayList<String> imageList;

}
