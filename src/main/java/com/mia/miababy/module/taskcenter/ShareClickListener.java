package com.mia.miababy.module.taskcenter;

import android.view.View;

/**
 * The header's share icon: opens the share dialog with no follow-up after sharing (share type 0).
 */
final class ShareClickListener implements View.OnClickListener {
    final TaskCenterActivity activity;

    ShareClickListener(TaskCenterActivity taskCenterActivity) {
        this.activity = taskCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openShareDialog();
    }
}
