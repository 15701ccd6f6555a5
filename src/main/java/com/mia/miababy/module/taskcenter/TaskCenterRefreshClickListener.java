/*
 * Reloads the task center data through the activity's loadData when clicked.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class TaskCenterRefreshClickListener implements View.OnClickListener {
    final TaskCenterActivity activity;

    TaskCenterRefreshClickListener(TaskCenterActivity taskCenterActivity) {
        this.activity = taskCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadData();
    }
}
