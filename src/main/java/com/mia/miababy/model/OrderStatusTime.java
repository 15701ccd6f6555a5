/*
 * Holds the status heading, the countdown and the timestamps for an order, all kept as strings.
 * Most fields use @SerializedName, so Gson maps the server's JSON keys onto shorter Java names;
 * groupon_status_name and status_name keep their JSON names as field names.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class OrderStatusTime extends MYData {
    /**
     * 订单状态
     */
    @SerializedName("order_status_title")public String statusTitle;

    /**
     * 订单状态倒计时
     */
    @SerializedName("order_status_time")public String statusCountDown;

    /**
     * 创建订单时间
     */
    @SerializedName("order_time")public String CreateOrderTime;

    /**
     * 订单支付时间
     */
    @SerializedName("order_pay_time")public String payTime;

    /**
     * 预售尾款支付时间
     */
    @SerializedName("presale_pay_tail_tips")public String presaleTime;

    /**
     * 订单发货时间
     */
    @SerializedName("order_deliver_time")public String deliverTime;

    /**
     * 订单完成时间
     */
    @SerializedName("finish_time")public String finishTime;

    /**
     * 订单取消时间
     */
    @SerializedName("order_cancel_time")public String cancelTime;

    /**
     * 团购状态
     */
    public String groupon_status_name;

    /**
     * 订单状态描述
     */
    public String status_name;

    /**
     * 订单状态图标
     */
    @SerializedName("status_order_imgurl")public String statusIcon;

}
