/*
 * Share icon handler for the detail page: it opens the share dialog only once the trial item has
 * loaded and has non-empty share info, so a tap before loading does nothing.
 */
package com.mia.miababy.module.trial.detail;

import android.view.View;

final class TrialDetailShareButtonListener implements View.OnClickListener {
    final TrialDetailActivity activity;

    TrialDetailShareButtonListener(TrialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.trialItem != null && activity.trialItem.share_info != null && !activity.trialItem.share_info.isEmpty()) {
            TrialDetailActivity.showShareDialog(activity);
        }
    }
}
