package com.mia.miababy.module.sns.home;

import android.view.View;

/**
 * The empty followed page's button goes to the recommend tab to find groups to follow.
 */
final class RecommendClickListener implements View.OnClickListener {
    final MYGroupRecommendFragment fragment;

    RecommendClickListener(MYGroupRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getParentFragment() instanceof MiyaHomeTabFragment) {
            ((MiyaHomeTabFragment) fragment.getParentFragment()).onEventGotoGroupRecommend();
        }
    }
}
