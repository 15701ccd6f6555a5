/*
 * On every scroll, checks the inline video row held in HeadLineVideoItem.currentItem. If isShown
 * is now false, for example because the row is no longer attached to a visible window chain, its
 * video is stopped. Scroll-state changes are ignored.
 */
package com.mia.miababy.module.headline;

import android.widget.AbsListView;

final class HeadLineScrollListener implements AbsListView.OnScrollListener {
    final HeadLineHomeFragment fragment;

    HeadLineScrollListener(HeadLineHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (HeadLineVideoItem.currentItem != null && !HeadLineVideoItem.currentItem.isShown()) {
            HeadLineVideoItem.currentItem.stopVideo();
        }
    }
}
