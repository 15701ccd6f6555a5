/*
 * Opens the day-sale screen for the month that a year-sale row represents. It passes the adapter's
 * activity and the row's yearMonth to ActivityLauncher, and the row data is fixed when the
 * listener is created.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;

import com.mia.miababy.model.PlusTotalSaleItemData;
import com.mia.miababy.utils.ActivityLauncher;

final class YearMonthClickListener implements View.OnClickListener {
    final PlusTotalSaleItemData data;
    final PlusTotalSaleYearActivity.SaleYearAdapter adapter;

    YearMonthClickListener(PlusTotalSaleYearActivity.SaleYearAdapter saleYearAdapter, PlusTotalSaleItemData plusTotalSaleItemData) {
        this.adapter = saleYearAdapter;
        this.data = plusTotalSaleItemData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityLauncher.openPlusTotalSaleDay(this.adapter.activity, this.data.yearMonth);
    }
}
