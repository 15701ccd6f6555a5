/*
 * Opens the growth record for one day when a record item is clicked.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class RecordItemClickListener implements View.OnClickListener {
    final YuerGrowthRecordItem item;

    RecordItemClickListener(YuerGrowthRecordItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // bind sets record and babyInfo, so a click before the first bind does nothing.
        if (item.record != null && item.babyInfo != null) {
            ActivityLauncher.openGrowthRecordByDay(item.getContext(), item.record.born_days,item.babyInfo.id);
        }
    }
}
