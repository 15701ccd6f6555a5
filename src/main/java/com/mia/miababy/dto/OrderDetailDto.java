/*
 * Extends BaseDTO with a content field holding an OrderDetailInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderDetailInfo;

public class OrderDetailDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
	public OrderDetailInfo content;
}
