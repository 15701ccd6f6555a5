/*
 * Detail page data for a seckill brand or category: countdown, start time, product list, share
 * content, rule link and banner.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SecondKillBrandCategoryDetailInfo extends MYData {

    public int remaining_second;
    public int is_seckilling;
    public String start_time;

    @SerializedName("seckill_item_list") public ArrayList<SecondListItemInfo> mProductList;
    @SerializedName("share_info") public MYShareContent shareInfo;
    @SerializedName("seckill_rule_url") public String secKillRuleUrl;

    /**
     * seckill_type and total have no SerializedName, so Gson binds them to JSON keys of the same
     * name.
     */
    public int seckill_type;
    public int total;
    public OrderBannerInfo seckill_banner_info;

}
