/*
 * RecyclerView holder for the header of the year-sale list. It keeps the header view and the
 * adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class YearSaleHeaderHolder extends RecyclerView.ViewHolder {
    final PlusTotalSaleYearActivity.SaleYearAdapter adapter;

    YearSaleHeaderHolder(PlusTotalSaleYearActivity.SaleYearAdapter saleYearAdapter, View view) {
        super(view);
        this.adapter = saleYearAdapter;
    }
}
