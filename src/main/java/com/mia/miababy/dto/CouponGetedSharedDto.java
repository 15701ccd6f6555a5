/*
 * Wraps one CouponGetedSharedInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponGetedSharedInfo;

/**
 * 收到分享的红包金额
 *
 */
public class CouponGetedSharedDto extends BaseDTO {

    public CouponGetedSharedInfo content;

}
