/*
 * RecyclerView holder for one row of the year-sale list. It keeps the row view and the adapter
 * that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class YearSaleItemHolder extends RecyclerView.ViewHolder {
    final PlusTotalSaleYearActivity.SaleYearAdapter adapter;

    YearSaleItemHolder(PlusTotalSaleYearActivity.SaleYearAdapter saleYearAdapter, View view) {
        super(view);
        this.adapter = saleYearAdapter;
    }
}
