/*
 * RecyclerView view holder for ReturnsCommActivity's adapter; it keeps a reference to that adapter
 * alongside the row view and adds no behavior.
 */
package com.mia.miababy.module.order.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReturnsCommViewHolder extends RecyclerView.ViewHolder {

	private final ReturnsCommActivity.ReturnsCommAdapter adapter;

	ReturnsCommViewHolder(ReturnsCommActivity.ReturnsCommAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
