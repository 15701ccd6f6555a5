/*
 * Wraps the empty-list item view created by PlusOrderListAdapter and keeps a reference to that
 * adapter.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    EmptyViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
