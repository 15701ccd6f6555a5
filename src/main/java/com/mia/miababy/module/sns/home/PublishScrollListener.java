package com.mia.miababy.module.sns.home;

import android.widget.AbsListView;

/**
 * When the user's own subjects come to rest, the first video in view plays.
 */
final class PublishScrollListener implements AbsListView.OnScrollListener {
    final MYGroupPublishFragment fragment;

    PublishScrollListener(MYGroupPublishFragment fragment) {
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
