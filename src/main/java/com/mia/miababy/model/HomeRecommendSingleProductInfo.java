/*
 * Holds one deserialized product entry: Gson fills productInfo from item_info and productRate from
 * item_koubei, next to a tag list, brand extension info and display fields.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeRecommendSingleProductInfo extends MYData {

    @SerializedName("item_info")
    public MYProductInfo productInfo;

    @SerializedName("item_koubei")
    public MYProductRate productRate;

    /**
     * Set to 1 whenever an instance is constructed.
     */
    public int SamePage = 1;

    public ArrayList<String> tag_list;

    /**是否存在晒单帖子     0：不存在；1：存在**/
    public int isHaveSame;

    /**
     * 品牌书说，扩展的字段
     */
    public MYProductDetailBrandExtendInfo brand_extend_info;
    /**
     * 使用晒单的字段作为头部
     */
    public String comment_count;
    public int brandBgColor;
}
