/*
 * Opens the topic for the url fixed at construction, using the context of the SubjectContentView
 * it was built with rather than the clicked view's context.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class UrlClickListener implements View.OnClickListener {
    private final SubjectContentView view;
    private final String url;

    UrlClickListener(final SubjectContentView view, final String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onClick(final View v) {
        ActivityLauncher.openTopic(this.view.getContext(), this.url);
    }
}
