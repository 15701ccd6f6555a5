/*
 * Wraps a single MYCoupon inside a MYData subclass named CouponInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;

public class CouponDTO extends BaseDTO {

    public class CouponInfo extends MYData {
        public MYCoupon coupon_info;
    }

    public CouponInfo content;
}
