/*
 * Holds two rule-page addresses: one for sharing coupons and one for using them.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class CouponShareRuleInfo extends MYData {

    /**
     * The JSON names differ from the Java names: share_rule_url maps to shareCouponRuleUrl, and
     * coupon_explain_url maps to useCouponRuleUrl.
     */
    @SerializedName("share_rule_url")
    public String shareCouponRuleUrl;

    @SerializedName("coupon_explain_url")
    public String useCouponRuleUrl;
}
