/*
 * Holds one hot recipes list row's view together with the adapter that created it, and adds no
 * binding logic of its own.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HotRecipesItemViewHolder extends RecyclerView.ViewHolder {

	final HotRecipesActivity.HotRecipesAdapter adapter;

	HotRecipesItemViewHolder(HotRecipesActivity.HotRecipesAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
