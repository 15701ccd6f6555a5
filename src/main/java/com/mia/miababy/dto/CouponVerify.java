/*
 * Wraps one MYCoupon as content, with a fixed serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCoupon;

public class CouponVerify extends BaseDTO {
	
	private static final long serialVersionUID = -6812447117986103829L;
	
	public MYCoupon content;
	
}
