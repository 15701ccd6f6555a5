/*
 * Response whose content is a single coupon-claim result object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponFreeCouponInfo;

/**
 * 领取优惠券的dto
 *
 */
public class GrouponFreeCouponDto extends BaseDTO {
    public GrouponFreeCouponInfo content;
}
