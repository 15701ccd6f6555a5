/*
 * Wraps a list of FoodRecipe entries that Content keeps private and exposes only through its
 * getter and setter.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FoodRecipe;

import java.util.List;

public class FoodRecipesHotDto extends BaseDTO {

	public class Content {

		private List<FoodRecipe> recipe_list;

		/**
		 * Returns the stored reference itself, so any edit to the returned list changes Content's
		 * list.
		 */
		public List<FoodRecipe> getRecipe_list() {
			return recipe_list;
		}

		public void setRecipe_list(List<FoodRecipe> recipe_list) {
			this.recipe_list = recipe_list;
		}
	}

	public Content content;
}
