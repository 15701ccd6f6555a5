/*
 * Wraps a list of coupon center items plus a total count, with no post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponCenterItem;

import java.util.List;

public class CouponCenterCategoryListDTO extends BaseDTO{

	public class Content {
		public List<CouponCenterItem> coupon_list;
		public int total;
	}

	public Content content;
}
