/*
 * Wraps the standard order user row PlusOrderListAdapter creates outside fans mode and without a
 * user key.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OrderUserViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    OrderUserViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
