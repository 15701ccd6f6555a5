/*
 * Wraps one FoodCategoryListInfo as the response content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FoodCategoryListInfo;

public class FoodCategoryListDto extends BaseDTO {
	
	public FoodCategoryListInfo content;

}
