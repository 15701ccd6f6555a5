/*
 * Wraps a product row view created by PlusOrderListAdapter for PlusOrderProductItemInfo rows,
 * keeping the adapter.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    ProductViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
