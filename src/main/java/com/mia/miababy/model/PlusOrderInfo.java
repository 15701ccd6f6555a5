/*
 * Holds one order: its id and code, amounts as doubles (rebate, rebate plus tail, tail, coupon,
 * red packet), order, pay and finish times as strings, a numeric status with its name, a source
 * type, an item count, the user and its product lines.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusOrderInfo extends MYData {
    public String orderId;
    public String orderCode;
    //本期返利
    public double payPrice;
    //返利+尾款
    public double promotionPrice;
    //尾款（有定金的订单）
    public double tailPrice;
    //优惠券
    public double couponPrice;
    //下单时间
    public String orderTime;
    //付款时间
    public String payTime;
    // 完成时间
    public String finishTime;
    public String storeTypeName;
    public String statusName;
    public int status;
    //来源,是的哪个返利系统
    public int fromType;
    //订单总数量
    public int orderItemCount;
    //红包收益 参考 UserPlusRedPackBackInfo
    public double redbagPrice;
    public PlusOrderUserInfo userInfo;
    public ArrayList<PlusOrderProductItemInfo> itemInfos;
}
