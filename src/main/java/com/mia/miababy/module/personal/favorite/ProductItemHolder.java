/*
 * ViewHolder for a product list item row that only keeps its adapter.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductItemHolder extends RecyclerView.ViewHolder {
	final CollectFragment.CollectAdapter adapter;

	ProductItemHolder(CollectFragment.CollectAdapter collectAdapter, View view) {
		super(view);
		this.adapter = collectAdapter;
	}
}
