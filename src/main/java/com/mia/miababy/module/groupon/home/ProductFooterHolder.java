/*
 * RecyclerView holder for the footer row of ProductAdapter, keeping a reference to the adapter
 * that built it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductFooterHolder extends RecyclerView.ViewHolder {
	final GrouponSupportChooseProductFragment.ProductAdapter adapter;
	ProductFooterHolder(GrouponSupportChooseProductFragment.ProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
