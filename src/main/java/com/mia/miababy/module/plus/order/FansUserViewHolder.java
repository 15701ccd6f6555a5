/*
 * Wraps the fans-style user row that PlusOrderListAdapter creates in fans mode, keeping a
 * reference to the adapter.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FansUserViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    FansUserViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
