/*
 * A vertical LinearLayoutManager for the add-price product list. Children created without layout
 * params fill the list's width and wrap their height.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class CartAddPriceLayoutManager extends LinearLayoutManager {
	final CartAddPriceChooseProductActivity activity;

	CartAddPriceLayoutManager(CartAddPriceChooseProductActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		// The base class defaults both sizes to WRAP_CONTENT; this override makes such children
		// span the RecyclerView's full width.
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
