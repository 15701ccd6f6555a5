/*
 * Pairs an exchanged mibean coupon with the exchange time as text.
 */
package com.mia.miababy.model;

/**
 * <pre>
 *     兑换记录的coupon
 * </pre>
 */
public class MemberExchangedCoupon extends MYData {

    public MemberMiBeanCoupon mibean_coupon;
    public String exchanged_time;
}
