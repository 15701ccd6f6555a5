/*
 * Wraps the order total row that PlusOrderListAdapter creates for any unmatched view type, keeping
 * the adapter.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TotalViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    TotalViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
