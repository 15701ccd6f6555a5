package com.mia.miababy.model;

public class MYCentInfo extends MYData {

    /**
     * Prices are float here, unlike the double prices in the cart models.
     */
    public float groupon_price; // 团价
    public float sale_price; // 原价
    public String groupon_id; // 拼团组id
    public String limit_stock; // 限制库存
    public String cent_pic; // 一分购主图
    public String lottery_process; // 开奖流程
    public String notice_title; // 活动须知标题
    public String notice; // 活动须知
}
