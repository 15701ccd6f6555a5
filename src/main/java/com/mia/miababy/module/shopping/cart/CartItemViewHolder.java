/*
 * RecyclerView holder for a product row's gift list; it keeps a reference to the gift adapter that
 * created it.
 */
package com.mia.miababy.module.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CartItemViewHolder extends RecyclerView.ViewHolder {
	final ProductItemView.GiftAdapter adapter;

	CartItemViewHolder(ProductItemView.GiftAdapter adapter, View view) {
		super(view);

		this.adapter = adapter;
	}
}
