/*
 * Wraps one FoodDetailInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FoodDetailInfo;

public class FoodDetailDto extends BaseDTO {
	
	public FoodDetailInfo content;

}
