package com.mia.miababy.module.sns.home;

import android.view.View;

/**
 * The empty page's button of the user's own subjects starts a publish, as the group home's post
 * button does.
 */
final class PublishClickListener implements View.OnClickListener {
    final MYGroupPublishFragment fragment;

    PublishClickListener(MYGroupPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getParentFragment() instanceof MiyaHomeTabFragment) {
            ((MiyaHomeTabFragment) fragment.getParentFragment()).onPostClick();
        }
    }
}
