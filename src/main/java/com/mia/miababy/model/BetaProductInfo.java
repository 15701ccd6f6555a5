package com.mia.miababy.model;

import java.util.ArrayList;

public class BetaProductInfo extends MYData {
    /**
     * The status values are strings, so compare them with equals, never with ==.
     */
    public static final String BETA = "1";//已内测
    public static final String WAITINGREPORT = "2";
    public static final String RECOMMENDED = "3";
    public static final String FAILED = "4";//淘汰


    /**
     * 专属描述
     * default 1000字
     */
    public String short_info;
    /**
     * 缩略图
     */
    public String pic;
    /**
     * 状态
     * 1 已内测
     * 2 待报告
     * 3 推荐
     * 4 淘汰
     */
    public String status;
    /**
     * 商品名
     */
    public String name;
    /**
     * 称重库存
     */
    public int stock_quantity;
    /**
     * 限制库存
     */
    public int limit_stock;
    /**
     * 售卖进度
     */
    public float sale_percent;
    /**
     * 申请人
     */
    public ArrayList<MYUser> beta_user;
    /**
     *  0元内测单推荐比例
     */
    public String recommend_proportion;
    /**
     * 精选价
     */
    public String pick_price;
    /**
     * 试用报告
     */
    public ArrayList<MYSubject> report_list;

    /**
     * 试用报告总数
     */
    public String report_counts;

}
