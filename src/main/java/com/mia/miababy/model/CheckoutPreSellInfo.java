package com.mia.miababy.model;

/**
 * 预售订单支付信息类
 */
public class CheckoutPreSellInfo extends MYData{

    /**
     * 通常是：
     * 预售
     */
    public String tip;

    /**
     * 定金
     */
    public String deposit_price;

    /**
     * 定金text
     */
    public String deposit_text;

    /**
     * 尾款
     */
    public String tail_price;

    /**
     * 尾款text
     */
    public String tail_text;

    /**
     * 预售订单定金抬头
     */
    public String presale_order_deopsit;

    /**
     * 预售订单尾款抬头
     */
    public String presale_order_tail;

    /**
     * 尾款结算时间提示
     */
    public String tail_pay_time_tip;

    /**
     * 0：跳转正常支付 1：跳转待付定金页
     */
    public int deposit_flag;
}
