/*
 * Handles the single-recipe response for the detail screen by storing the recipe info on the
 * activity, revealing the content and redrawing the adapter. Any request error switches the page
 * to the network error view, whatever was shown before.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodRecipesDto;

final class RecipesDetailRequestCallback extends ApiCallbacks.ResponseCallback {

	final RecipesDetailActivity activity;

	RecipesDetailRequestCallback(RecipesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		FoodRecipesDto result = (FoodRecipesDto) baseDTO;
		super.onData(result);

		// The recipe must be stored before notifyDataSetChanged below, because the redraw happens
		// right after.
		activity.recipe = result.content.recipe_info;


		activity.loadingView.showContent();

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.recyclerView.onRefreshComplete();
		activity.isLoading = false;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		activity.loadingView.showNetworkError();
	}
}
