/*
 * Wraps a coupon tip whose only field is a note string.
 */
package com.mia.miababy.dto;

public class CouponTipsDTO extends BaseDTO {
    public class CouponTips {
        public String note;
    }
    public CouponTips content;
}
