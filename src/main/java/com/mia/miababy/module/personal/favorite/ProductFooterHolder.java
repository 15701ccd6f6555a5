/*
 * ViewHolder for the product list footer row that only keeps its adapter.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductFooterHolder extends RecyclerView.ViewHolder {
	final CollectFragment.CollectAdapter adapter;

	ProductFooterHolder(CollectFragment.CollectAdapter collectAdapter, View view) {
		super(view);
		this.adapter = collectAdapter;
	}
}
