package com.mia.miababy.model;

import com.mia.miababy.module.shopping.checkout.CheckOutActivity;

/**
 * coupon_codes is a string: "-1" means unusable, "0" means unused, and otherwise it holds a
 * comma-separated list.
 */
public class CheckoutCouponInfos extends MYData {
    /**
     * Batch code of this coupon group.
     */
    public String batch_code;

    /**
     * -1:此优惠券暂时不可用
     * 0：未使用 >0已经使用 (>0时coupon_codes是已使用优惠券的batch_code，逗号分割)
     */
    public String coupon_codes;

    /**
     * 是否是全局商品  0 不是 1 是
     */
    public int is_global_use;

    /**
     * 是否是赠送的优惠卷 0: 不是 1 :是赠送的
     */
    public int is_gift_coupon;

    /**
     * xxx张优惠券可用 用于列表中使用的文案
     */
    public String match_coupon;

    /**
     * 【满100元减10元】代表可用优惠券的label 用于结算页的使用
     */
    public String used_text;

    /**
     * 实体
     */
    public String can_overlap_text;

    /**
     * 是否是离线校验
     */
    public CheckOutActivity.CheckoutType checkoutType;
}
