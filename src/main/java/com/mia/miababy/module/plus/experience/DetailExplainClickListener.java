package com.mia.miababy.module.plus.experience;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * The title bar's "活动说明" button: opens the activity's explanation page.
 */
final class DetailExplainClickListener implements View.OnClickListener {
    final PlusExperienceDetailActivity activity;

    DetailExplainClickListener(PlusExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, this.activity.sourceUrl);
    }
}
