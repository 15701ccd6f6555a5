/*
 * Wraps a RushBuyListInfo object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RushBuyListInfo;

public class RushBuyListDto extends BaseDTO {
	public RushBuyListInfo content;
}
