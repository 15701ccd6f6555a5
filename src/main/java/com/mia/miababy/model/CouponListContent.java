/*
 * Holds a user's coupon list together with a notice text and the address of the coupon rules page.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CouponListContent extends MYData {

	/**
	 * A fixed serial version keeps the stored form stable when fields change.
	 */
	private static final long serialVersionUID = 3398676961037377481L;
	public ArrayList<MYCoupon> coupon_lists;
	public String notice;
	public String coupon_explain_url;
    
    /**
     * Returns the field as it is, so the result is null when it was never set.
     */
    public String getCouponExplainUrl(){
    	return this.coupon_explain_url;
    }
}
