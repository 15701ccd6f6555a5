/*
 * Click listener that opens the add-health screen in edit mode from the health activity.
 */
package com.mia.miababy.module.sns.health;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class MYHealthClickListener implements View.OnClickListener {
    final MYHealthActivity activity;

    MYHealthClickListener(MYHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openAddHealthInfoEdit(activity);
    }
}
