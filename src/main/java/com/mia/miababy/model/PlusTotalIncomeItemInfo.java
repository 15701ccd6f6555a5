/*
 * One income entry: add time, a double amount with its type code, item and order ids, item price
 * and commission, level icon, fan photo and nickname, and month. It also holds an order category
 * code, status text and labels; Gson reads itemImageUrl from the JSON key order_item_pic.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlusTotalIncomeItemInfo extends MYData {
    public String add_time;//入账时间
    public double income;//入账金额
    public int type;//类型:1.自买返利2：分享返利 3:品牌提成返利 4：爆款返利5：销售奖励6:城市总监提成7:推广员推广奖励
    public String item_name;
    public String promotion_id;
    public String order_id;
    public String order_code;
    public float item_price;//商品价格
    public String commission;//佣金
    public String level_icon;
    @SerializedName("order_item_pic")
    public String itemImageUrl;
    public String month;
    public String fans_user_photo;
    public String fans_nickname;
    public int income_type;//销售和返利  1.普通订单2.保税区订单3.plus爆品订单4.OLT精选订单5.清拍订单6.特卖订单7.活动订单
    public String income_status;

    public ArrayList<String> income_label;
}
