package com.mia.miababy.module.sns.home;

import android.widget.AbsListView;

/**
 * When the group list comes to rest, the first video in view plays.
 */
final class RecommendScrollListener implements AbsListView.OnScrollListener {
    final MYGroupRecommendFragment fragment;

    RecommendScrollListener(MYGroupRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            fragment.adapter.playVisibleVideo(view);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
