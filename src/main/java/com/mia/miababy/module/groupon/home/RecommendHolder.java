/*
 * RecyclerView holder for a recommended-product row of ProductAdapter, keeping a reference to the
 * adapter that built it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendHolder extends RecyclerView.ViewHolder {
	final GrouponSupportChooseProductFragment.ProductAdapter adapter;
	RecommendHolder(GrouponSupportChooseProductFragment.ProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
