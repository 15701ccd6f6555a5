/*
 * Wraps the fans-style user row that PlusOrderListAdapter creates when a user key is set, keeping
 * the adapter.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FansUserKeyViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    FansUserKeyViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
