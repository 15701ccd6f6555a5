/*
 * Opens the add-record screen for the baby currently selected in the list header, passing that
 * baby's info and its record count.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class BabyInfoClickListener implements View.OnClickListener {

    final YuerGrowthRecordActivity activity;

    BabyInfoClickListener(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        // Attached by getHeader only after it has checked that selectedBaby is not null.
        ActivityLauncher.openGrowthAddRecord(
                activity.selectedBaby.baby_info,
                activity.selectedBaby.baby_info.record_num,
                activity);
    }
}
