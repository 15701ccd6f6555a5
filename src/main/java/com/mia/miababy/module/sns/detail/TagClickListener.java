package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the topic given by the related subject group ids string when tapped.
 */
final class TagClickListener implements View.OnClickListener {
    final CardDetailsActivity activity;
    final String relatedSubjectGroupIds;

    TagClickListener(CardDetailsActivity activity, String relatedSubjectGroupIds) {
        this.activity = activity;
        this.relatedSubjectGroupIds = relatedSubjectGroupIds;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openTopic(activity, relatedSubjectGroupIds);
    }
}
