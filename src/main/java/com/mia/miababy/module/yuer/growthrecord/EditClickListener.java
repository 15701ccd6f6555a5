/*
 * Opens the add-record screen preloaded with the current day's record and baby info, so the loaded
 * detail can be edited.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class EditClickListener implements View.OnClickListener {

    final YuerGrowthRecordActivity activity;

    EditClickListener(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        // The button is attached in initTitleBar before any detail arrives, so clicks do nothing
        // until BabyRecordDetailCallback has stored detailDto.
        if (activity.detailDto != null)
            ActivityLauncher.openGrowthAddRecordWithRecord(
                    activity.detailDto.content.baby_info,
                    activity.detailDto.content.baby_record,
                    activity);
    }
}
