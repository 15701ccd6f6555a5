/*
 * Holds one order as Gson maps it from JSON: price fields, nested store, status-time and receiver
 * objects, and the list of product lines. It has no logic of its own, so callers read the fields
 * directly.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYOrder extends OrderListbaseInfo {

    private static final long serialVersionUID = -7198990448273255412L;
    public float balance_price;
    public float coupon_price;
    public float redbag_price;
    public String sale_price;
    public String order_code;
    public String order_time;
    /**
     * Mapped from the JSON key "store_info"; the field name differs from the key.
     */
    @SerializedName("store_info")
    public MYStoreInfo storeInfo;
    @SerializedName(value = "order_status_time")
    public OrderStatusTime orderStatusTime;
    public ArrayList<MYOrderProductInfo> itemInfos;
    public String pay_price;
    public float reduce_price;
    public String freight_price;
    public String mibean_text;
    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer and the -1
     * stays when the JSON omits the key.
     */
    public float taxes_price = -1;//注意；-1表示隐藏订单详情的订单税钱
    public Integer sum_quantity;
    public String freight_tips;
    public ReceiverInfo receiver_info;
    public String insure_code;
    public String pay_mode;
    public String relation_id;
    public String tax_tips;
    public String account_text;//余额支付msg
    public String account_title;// 支付状态

    public int is_plus;

    public String tax_name;
    /**
     * Boxed, so it is null when the key is absent, and unboxing it in a condition needs a null
     * check first.
     */
    public Boolean is_pop;//是否是pop订单
    public Boolean show_return;
    public int is_virtual_order;
}
