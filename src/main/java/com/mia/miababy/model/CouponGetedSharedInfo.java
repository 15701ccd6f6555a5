/*
 * Wraps the share content returned after a coupon has been claimed.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 领取优惠券成功后分享信息
 */
public class CouponGetedSharedInfo extends MYData {

    /**
     * Maps the JSON key share_info onto shareInfo.
     */
    @SerializedName("share_info")
    public MYShareContent shareInfo;
}
