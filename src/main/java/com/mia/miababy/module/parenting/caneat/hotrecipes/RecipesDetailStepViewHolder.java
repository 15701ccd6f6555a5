/*
 * Wraps one recipe detail step row's view and keeps a reference to the detail adapter that created
 * it; no binding happens here.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecipesDetailStepViewHolder extends RecyclerView.ViewHolder {

	final RecipesDetailActivity.RecipesDetailAdapter adapter;

	RecipesDetailStepViewHolder(RecipesDetailActivity.RecipesDetailAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
