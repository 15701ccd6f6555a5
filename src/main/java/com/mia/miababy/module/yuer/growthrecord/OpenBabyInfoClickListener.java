/*
 * Opens the add-baby-info screen when the view is tapped, passing the activity, a null argument
 * and source value 1.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class OpenBabyInfoClickListener implements View.OnClickListener {
    final YuerGrowthRecordActivity activity;

    OpenBabyInfoClickListener(YuerGrowthRecordActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openAddBabyInfoWithSource(activity, null, 1);
    }
}
