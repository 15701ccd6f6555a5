/*
 * RecyclerView holder for the footer of the day-sale list. It keeps the footer view and the
 * adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DaySaleFooterHolder extends RecyclerView.ViewHolder {
    final PlusTotalSaleDayActivity.DayAdapter adapter;

    DaySaleFooterHolder(PlusTotalSaleDayActivity.DayAdapter dayAdapter, View view) {
        super(view);
        this.adapter = dayAdapter;
    }
}
