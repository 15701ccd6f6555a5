/*
 * RecyclerView holder for the footer of the income list. It keeps the footer view and the adapter
 * that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class IncomeFooterHolder extends RecyclerView.ViewHolder {
    final IncomeActivity.IncomeListAdapter adapter;

    IncomeFooterHolder(IncomeActivity.IncomeListAdapter incomeListAdapter, View view) {
        super(view);
        this.adapter = incomeListAdapter;
    }
}
