/*
 * Sends a tap on the recipe detail page's error-refresh control to the detail activity, which
 * requests the recipe again through loadRecipe.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import com.mia.commons.widget.PageLoadingView;

final class RecipesDetailErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

	final RecipesDetailActivity activity;

	RecipesDetailErrorRefreshListener(RecipesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		activity.loadRecipe();
	}
}
