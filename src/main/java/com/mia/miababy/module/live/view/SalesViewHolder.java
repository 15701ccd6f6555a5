/*
 * Recycler view holder for sales rows that stores a LiveSalesView.SalesAdapter reference, as
 * listener, beside its item view.
 */
package com.mia.miababy.module.live.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SalesViewHolder extends RecyclerView.ViewHolder {

	final LiveSalesView.SalesAdapter listener;

	SalesViewHolder(LiveSalesView.SalesAdapter listener, View view) {
		super(view);
		this.listener = listener;
	}
}
