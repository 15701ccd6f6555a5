/*
 * RecyclerView holder for one row of the day-sale list. It keeps the row view and the adapter that
 * created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DaySaleItemHolder extends RecyclerView.ViewHolder {
    final PlusTotalSaleDayActivity.DayAdapter adapter;

    DaySaleItemHolder(PlusTotalSaleDayActivity.DayAdapter dayAdapter, View view) {
        super(view);
        this.adapter = dayAdapter;
    }
}
