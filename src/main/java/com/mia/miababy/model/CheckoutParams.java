/*
 * A plain holder for the values a checkout request is built from: checkout type, coupon, item,
 * quantity, address, balance and payment options, group-buy ids, warehouse, auth, red packet,
 * presale and promotion ids. It does not extend MYData and has no methods, so callers fill the
 * public fields directly. The checkoutType field uses the enum nested in CheckOutActivity, which
 * ties this model to that class.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.checkout.CheckOutActivity;

/**
 * 自定义的用于结算页数据传输的model
 */
public class CheckoutParams {

    /**
     * checkout 的type
     */
    public CheckOutActivity.CheckoutType checkoutType;

    /**
     * 优惠券编号
     */
    public String couponCode;

    /**
     * 商品id
     */
    public String itemId;

    /**
     * 颜色
     */
    public String itemSize;

    /**
     * 个数
     */
    public int quantity;

    /**
     * 收货地址id
     */
    public String addressId;

    /**
     * 优惠方式
     */
    public String ck_type;

    /**
     * 是否使用了余额
     */
    public int balance_is_open;

    public int handle_coupon;

    /**
     * 拼团id
     */
    public String grouponID;

    /**
     * 跟上个一样
     */
    public String sonGrouponID;

    /**
     * 结算页的单选多选公用参数
     */
    public String commonJson;

    /**
     * 仓库id
     */
    public String wareHouseID;

    /**
     * 是否用户实名认证的授权Id
     */
    public String userAuthId;

    /**
     * 用户填写的账号
     */
    public String account;

    /**
     * 拼语音打折
     */
    public String invitationUserId;

    /**
     * 是否是秒杀商品 0是 1是
     */
    public int secondKillflag;

    /**
     * 微信支付方式 1 公众号支付 2 app支付
     */
    public int virtual_business_type;

    /**
     * 校验商品信息的时候需要用到
     */
    public boolean compel;

    /**
     * 添加红包ID，防止重复使用红包（仅Adyen使用）
     */
    public String redbagId;

    /**
     * 尾款参数，预售相关
     */
    public String tailOrderCode;

    /**
     * 促销活动
     */
    public String promotionId;
}
