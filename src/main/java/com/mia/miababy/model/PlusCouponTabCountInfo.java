/*
 * Holds the counts for the unused, used and expired coupon tabs.
 */
package com.mia.miababy.model;

public class PlusCouponTabCountInfo extends MYData {
    //未使用数量，已使用数量，已过期数量
    public int noUseCount;
    public int usedCount;
    public int expiredCount;
}
