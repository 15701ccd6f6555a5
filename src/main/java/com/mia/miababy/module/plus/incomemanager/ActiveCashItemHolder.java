/*
 * RecyclerView holder for one row of the active-cash list. It keeps the row view and a reference
 * to the adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActiveCashItemHolder extends RecyclerView.ViewHolder {
    final ActiveCashListActivity.ActiveCashListAdapter adapter;

    ActiveCashItemHolder(ActiveCashListActivity.ActiveCashListAdapter activeCashListAdapter, View view) {
        super(view);
        this.adapter = activeCashListAdapter;
    }
}
