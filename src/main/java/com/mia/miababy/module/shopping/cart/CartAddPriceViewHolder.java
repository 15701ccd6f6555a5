/*
 * RecyclerView holder for an add-price product row that also keeps the listener it was given at
 * construction.
 */
package com.mia.miababy.module.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CartAddPriceViewHolder extends RecyclerView.ViewHolder {
    final CartAddPriceProductListView.CartAddPriceProductListener listener;

    CartAddPriceViewHolder(CartAddPriceProductListView.CartAddPriceProductListener cartAddPriceProductListener, View view) {
        super(view);
        this.listener = cartAddPriceProductListener;
    }
}
