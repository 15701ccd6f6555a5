/*
 * RecyclerView holder for one row of the income list. It keeps the row view and the adapter that
 * created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class IncomeItemHolder extends RecyclerView.ViewHolder {
    final IncomeActivity.IncomeListAdapter adapter;

    IncomeItemHolder(IncomeActivity.IncomeListAdapter incomeListAdapter, View view) {
        super(view);
        this.adapter = incomeListAdapter;
    }
}
