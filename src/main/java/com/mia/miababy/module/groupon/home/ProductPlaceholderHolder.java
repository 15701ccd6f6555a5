/*
 * RecyclerView holder for a placeholder row of ProductAdapter, keeping a reference to the adapter
 * that created it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductPlaceholderHolder extends RecyclerView.ViewHolder {
	final GrouponSupportChooseProductFragment.ProductAdapter adapter;
	ProductPlaceholderHolder(GrouponSupportChooseProductFragment.ProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
