/*
 * Extends BaseDTO with a content field holding an OrderCancelResultInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderCancelResultInfo;

public class OrderCancelResultDto extends BaseDTO {
	public OrderCancelResultInfo content;
}
