/*
 * Share payload for a group buy, mixing prices, text pieces, timing and share links. Several
 * fields are filled from JSON keys that differ from their Java names through SerializedName.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class GrouponShareInfo extends MYData {
    public int groupon_min_person;

    public String groupon_name;
    public String item_pic;
    public float groupon_price;
    public float sale_price;
    public boolean isOneFenGroupon;

    /**
     * Filled from free_groupon_str; the same mapping pattern binds groupon_sign, join_text_b,
     * join_text_top_f and join_text_top_a to the fields below.
     */
    @SerializedName(value = "free_groupon_str")
    public String freeGrouponText; //一分购提示
    public String pre_price;
    public String groupon_tips;    //拼团提示


    @SerializedName(value = "groupon_sign")
    public String grouponSign;
    public int groupon_tag;

    @SerializedName(value = "join_text_b")
    public String beforeText; //"我们在一起火拼

    @SerializedName(value = "join_text_top_f")
    public String frontText;// 两个人成为邻居，那个叫春天的地下城堡，

    @SerializedName(value = "join_text_top_a")
    public String afterText;// 太便宜了，还剩，最后走两步就到

    public String share_bg_img;

    public String left_num;

    public long startTime; //参团的开始时间
    public int remaining_second; //拼团结束时间



    public String item_name; // 拼团分享链接里带回来的数据
    public int groupon_success_person;

    public String share_url;
    public String share_title;
    public String share_description;
    public String groupon_son_id;
}
