/*
 * Wraps one CouponMixCountInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponMixCountInfo;

/**
 * 统一数量的查询
 * 
 */
public class CouponMixCountDTO extends BaseDTO {

	public CouponMixCountInfo content;

}
