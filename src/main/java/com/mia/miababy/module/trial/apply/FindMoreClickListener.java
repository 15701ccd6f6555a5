package com.mia.miababy.module.trial.apply;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Handles taps on the "find more" button of the completion screen by opening the trial center from
 * that activity.
 */
final class FindMoreClickListener implements View.OnClickListener {

    final TrialCompleteApplicationActivity activity;

    FindMoreClickListener(TrialCompleteApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openTrialCenter(this.activity);
    }
}
