/*
 * Click listener that opens the stored url as a topic in the share view's context; the clicked
 * view itself is not used.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ShareLinkClickListener implements View.OnClickListener {

    final SubjectShareView view;
    final String url;

    ShareLinkClickListener(SubjectShareView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openTopic(view.getContext(), url);
    }
}
