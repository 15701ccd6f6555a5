/*
 * Response wrapper whose content holds only the success message text.
 */
package com.mia.miababy.dto;

/**
 * 用户领取优惠券之后返回的
 */
public class LiveReceiveCouponDTO extends BaseDTO {

    public LiveReceiveCoupon content;

    public static class LiveReceiveCoupon {
        public String success_msg;
    }
}
