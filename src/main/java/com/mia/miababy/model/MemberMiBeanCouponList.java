/*
 * Bundles one mibean coupon with the items linked to it and an exchange count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

// 奶滴券集合页
public class MemberMiBeanCouponList extends MYData {
    public MemberMiBeanCoupon mibean_coupon;
    public ArrayList<MemberMiBeanCouponItem> mibean_coupon_item;
    public int exchange_count;
}
