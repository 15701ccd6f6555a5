/*
 * Four plain fields: coupon id, activity id, order and type.
 */
package com.mia.miababy.model;

/**
 * 苏宁优惠券的商品详情参数
 */
public class SuningProductParams extends MYData{
    public String couponId;
    public String activityId;
    public int order;
    public int type;
}
