/*
 * ViewHolder for the product list loading row that only keeps its adapter.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductLoadingHolder extends RecyclerView.ViewHolder {
	final CollectFragment.CollectAdapter adapter;

	ProductLoadingHolder(CollectFragment.CollectAdapter collectAdapter, View view) {
		super(view);
		this.adapter = collectAdapter;
	}
}
