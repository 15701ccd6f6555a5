/*
 * RecyclerView view holder for ReturnsLogisticsActivity's LogisticsAdapter; it holds the row view
 * and a reference to that adapter, with no behavior of its own.
 */
package com.mia.miababy.module.order.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReturnsLogisticsViewHolder extends RecyclerView.ViewHolder {

	private final ReturnsLogisticsActivity.LogisticsAdapter adapter;

	ReturnsLogisticsViewHolder(ReturnsLogisticsActivity.LogisticsAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
