/*
 * Sale progress bar data for one seckill item: percent sold, text, sell-out flag and items left.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class SecondKillSalePercentInfo extends MYData {
    @SerializedName("sale_percent") public float salePercent; // 商品销售百分比
    @SerializedName("progress_text") public  String progressText; // 文案描述
    @SerializedName("to_be_sold_out") public int willBesoldOut; // 是否售馨1:是，2:否
    @SerializedName("leaving_count") public int leavingCount; // 剩余件数

}
