/*
 * Holds one order's income line; commission is text while item_price and income are floats, so the
 * view gets both forms.
 */
package com.mia.miababy.model;

public class OrderIncomeInfo extends MYData {

    /**
     * 状态名称
     */
    public String income_status;

    /**
     * 收益金额
     */
    public String commission;

    /**
     * 商品名称
     */
    public String item_name;

    /**
     * 商品价格
     */
    public float item_price;

    /**
     * 主图
     */
    public String order_item_pic;

    /**
     * 收益值
     */
    public float income;

}
