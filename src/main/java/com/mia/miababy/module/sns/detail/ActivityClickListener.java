/*
 * Forwards every click on its view to SubjectDetailActivity.sendComment, passing the activity
 * given at construction.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final SubjectDetailActivity activity;

    ActivityClickListener(final SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        SubjectDetailActivity.sendComment(activity);
    }
}
