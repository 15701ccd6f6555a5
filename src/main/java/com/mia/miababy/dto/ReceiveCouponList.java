/*
 * BaseDTO subclass whose content wraps a coupon_lists list of MYCoupon entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCoupon;

import java.util.ArrayList;

public class ReceiveCouponList extends BaseDTO {
    public CouponList content;

    public class CouponList {
        public ArrayList<MYCoupon>coupon_lists;
    }
}
