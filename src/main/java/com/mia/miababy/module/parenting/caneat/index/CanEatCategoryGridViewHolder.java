/*
 * Wraps one category grid cell's view and keeps a reference to the grid adapter that created it;
 * no binding happens here.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CanEatCategoryGridViewHolder extends RecyclerView.ViewHolder {

	final CanEatCategoryGridView.CanEatCategoryGridAdapter adapter;

	CanEatCategoryGridViewHolder(CanEatCategoryGridView.CanEatCategoryGridAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
