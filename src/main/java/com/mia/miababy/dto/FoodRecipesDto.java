/*
 * Wraps a single FoodRecipe under recipe_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FoodRecipe;

public class FoodRecipesDto extends BaseDTO {

	public class Content {
		public FoodRecipe recipe_info;
	}

	public Content content;
}
