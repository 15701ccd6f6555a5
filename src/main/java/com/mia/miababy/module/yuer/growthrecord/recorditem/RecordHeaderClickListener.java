/*
 * Opens the add-record screen for the header's baby and record index when clicked; both are read
 * at click time, so they follow the header's latest state.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class RecordHeaderClickListener implements View.OnClickListener {
    final YuerGrowthRecordHeader recordHeader;

    RecordHeaderClickListener(YuerGrowthRecordHeader recordHeader) {
        this.recordHeader = recordHeader;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openGrowthAddRecord(this.recordHeader.babyInfo, this.recordHeader.recordIndex, this.recordHeader.getContext());
    }
}
