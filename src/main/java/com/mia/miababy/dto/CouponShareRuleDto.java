/*
 * Wraps one CouponShareRuleInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponShareRuleInfo;

public class CouponShareRuleDto extends BaseDTO {
    public CouponShareRuleInfo content;
}
