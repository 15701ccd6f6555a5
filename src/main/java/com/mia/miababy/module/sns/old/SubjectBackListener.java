package com.mia.miababy.module.sns.old;

import android.view.View;

/**
 * The header's back button of the single-subject page.
 */
final class SubjectBackListener implements View.OnClickListener {
    final SubjectInfoActivity activity;

    SubjectBackListener(SubjectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
