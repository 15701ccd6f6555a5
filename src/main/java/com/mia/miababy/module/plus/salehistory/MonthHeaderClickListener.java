/*
 * Opens the full sale history screen from the month screen's header button, which the activity
 * only wires up when no year was passed in.
 */
package com.mia.miababy.module.plus.salehistory;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class MonthHeaderClickListener implements View.OnClickListener {
    final PlusMonthSaleHistoryActivity activity;
    MonthHeaderClickListener(PlusMonthSaleHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openPlusSaleHistory(activity);
    }
}
