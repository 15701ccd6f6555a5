/*
 * RecyclerView holder for the footer of the year-sale list. It keeps the footer view and the
 * adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class YearSaleFooterHolder extends RecyclerView.ViewHolder {
    final PlusTotalSaleYearActivity.SaleYearAdapter adapter;

    YearSaleFooterHolder(PlusTotalSaleYearActivity.SaleYearAdapter saleYearAdapter, View view) {
        super(view);
        this.adapter = saleYearAdapter;
    }
}
