/*
 * Wraps a list of CouponCenterList groups together with a rule_tips string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponCenterList;

import java.util.List;

public class CouponCenterflashSaleListDTO extends BaseDTO{

	public class Content {
		public List<CouponCenterList> lists;
		public String rule_tips;//抢券规则
	}

	public Content content;

}
