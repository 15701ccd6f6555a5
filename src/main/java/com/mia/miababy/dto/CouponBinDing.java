/*
 * Carries a coupon binding result as a message plus a Boolean result flag, which may be null.
 */
package com.mia.miababy.dto;

public class CouponBinDing extends BaseDTO {

	private static final long serialVersionUID = 1L;

	public class BigDingCoupon {
		public String message;
		public Boolean result;
	}

	public BigDingCoupon content;
}
