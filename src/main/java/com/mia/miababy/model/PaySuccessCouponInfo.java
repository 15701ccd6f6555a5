/*
 * Holds a notice and the coupon list shown after a successful payment.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PaySuccessCouponInfo extends MYData {
    public String notice;
    public ArrayList<MYCoupon> coupon_lists;
}
