/*
 * Vertical LinearLayoutManager for the thrift detail list. Children created without layout params
 * fill the list's width and wrap their height, instead of the base class's wrap-both default.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class CartThriftLayoutManager extends LinearLayoutManager {
	final CartThriftDetailView thriftView;

	CartThriftLayoutManager(CartThriftDetailView thriftView,Context context){
		super(context);

		this.thriftView =thriftView;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
