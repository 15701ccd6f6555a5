/*
 * Opens the task rule page on click, using the task_rule URL from the activity's loaded task
 * center info. Nothing happens until that info has loaded with a non-empty rule.
 */
package com.mia.miababy.module.taskcenter;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class RuleClickListener implements View.OnClickListener {
    final TaskCenterActivity activity;

    RuleClickListener(TaskCenterActivity taskCenterActivity) {
        this.activity = taskCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.taskCenterInfo != null && !TextUtils.isEmpty(activity.taskCenterInfo.task_rule)) {
            ActivityLauncher.openUrl(activity, activity.taskCenterInfo.task_rule);
        }
    }
}
