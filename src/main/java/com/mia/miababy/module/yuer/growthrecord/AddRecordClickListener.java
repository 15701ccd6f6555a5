/*
 * Click handler that opens the add-record screen, passing the selected baby's info, the current
 * record list size and the activity.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class AddRecordClickListener implements View.OnClickListener {
    final YuerGrowthRecordActivity.YuerGrowthRecordAdapter holder;

    AddRecordClickListener(YuerGrowthRecordActivity.YuerGrowthRecordAdapter a) {
        holder = a;
    }

    @Override
    public final void onClick(View view) {
        // Values are read through the adapter's activity on each click, so they reflect the baby
        // and list at click time.
        ActivityLauncher.openGrowthAddRecordBorn(holder.activity.selectedBaby.baby_info, holder.activity.records.size(), holder.activity);
    }
}
