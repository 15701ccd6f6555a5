/*
 * Applies each hot recipes page response to the activity's shared state: recipe list, page
 * counter, end flag, loading view and adapter. The first page replaces the list and later pages
 * append to it, while an error shows the network error view only when nothing is listed yet.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodRecipesHotDto;

final class HotRecipesRequestCallback extends ApiCallbacks.ResponseCallback {

	final HotRecipesActivity activity;

	HotRecipesRequestCallback(HotRecipesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		FoodRecipesHotDto result = (FoodRecipesHotDto) baseDTO;
		super.onData(result);

		// Only page 1 clears the list, so each later page is appended after the rows already
		// loaded.
		if(activity.page == 1) {
			activity.recipes.clear();
		}

		activity.page ++;

		// A null or empty page marks the end; for example, page 3 returning an empty list sets
		// hasLoaded, which stops further load-more requests.
		if(result.content.getRecipe_list() == null || result.content.getRecipe_list().isEmpty()) {
			activity.hasLoaded = true;
		}

		if(result.content.getRecipe_list() != null) {
			activity.recipes.addAll(result.content.getRecipe_list());
		}

		// Content and empty views are toggled as a pair, so exactly one of them is shown after
		// each page.
		activity.loadingView.showContent(!activity.recipes.isEmpty());
		activity.loadingView.showEmpty(activity.recipes.isEmpty());

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.refreshView.onRefreshComplete();
		activity.isLoading = false;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);

		if(activity.recipes.isEmpty()) {
			activity.loadingView.showNetworkError();
		}
	}
}
