/*
 * Wraps the fans detail header view created by PlusOrderListAdapter for PlusFansDetailInfo rows,
 * keeping the adapter.
 */
package com.mia.miababy.module.plus.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FansHeaderViewHolder extends RecyclerView.ViewHolder {
    final PlusOrderListAdapter mAdapter;

    FansHeaderViewHolder(PlusOrderListAdapter adapter, View view) {
        super(view);
        this.mAdapter = adapter;
    }
}
