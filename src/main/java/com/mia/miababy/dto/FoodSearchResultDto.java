/*
 * Wraps one FoodSearchResultInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FoodSearchResultInfo;

public class FoodSearchResultDto extends BaseDTO {

	public FoodSearchResultInfo content;
}
