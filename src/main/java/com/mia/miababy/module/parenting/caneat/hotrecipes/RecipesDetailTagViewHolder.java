/*
 * Wraps one recipe detail tag row's view and keeps a reference to the detail adapter that created
 * it; no binding happens here.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecipesDetailTagViewHolder extends RecyclerView.ViewHolder {

	final RecipesDetailActivity.RecipesDetailAdapter adapter;

	RecipesDetailTagViewHolder(RecipesDetailActivity.RecipesDetailAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
