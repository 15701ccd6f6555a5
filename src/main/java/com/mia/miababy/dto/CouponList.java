/*
 * Wraps one CouponListContent as content, with a fixed serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponListContent;

public class CouponList extends BaseDTO {
	private static final long serialVersionUID = 566903679288351070L;

	public CouponListContent content;

}
