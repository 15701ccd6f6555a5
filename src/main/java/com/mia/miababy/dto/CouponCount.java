/*
 * Carries a coupon count; getCouponCount unboxes it, so 5 yields 5 and a null content yields 0
 * instead of throwing.
 */
package com.mia.miababy.dto;

public class CouponCount extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Integer content;
	
	public int getCouponCount(){
		if(this.content != null){
			return this.content;
		}
		return 0;
	}
}
