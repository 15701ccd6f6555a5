/*
 * Holds the picture and price of one product shown inside a coupon item.
 */
package com.mia.miababy.model;

/**
 * 优惠券item中商品对象
 */
public class CouponItemGood extends MYData {
    public String item_pic;
    public float item_price;
}
