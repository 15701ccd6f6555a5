package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a reference to the adapter that created this holder.
 */
final class GoodsViewHolder extends RecyclerView.ViewHolder {

	final MYGroupProductSearchResultFragment.ProductAdapter adapter;

	GoodsViewHolder(MYGroupProductSearchResultFragment.ProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
