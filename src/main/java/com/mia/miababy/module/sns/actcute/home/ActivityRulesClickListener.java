package com.mia.miababy.module.sns.actcute.home;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the rule page.
 */
final class ActivityRulesClickListener implements View.OnClickListener {

    final ActcuteIndexActivity activity;

    ActivityRulesClickListener(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // It does nothing until the data is loaded and rule_html is non-empty.
        if (activity.activityInfo != null && !TextUtils.isEmpty(activity.activityInfo.rule_html)) {
            ActivityLauncher.openUrl(activity, activity.activityInfo.rule_html);
        }
    }
}
