package com.mia.miababy.module.plus.experience;

import android.widget.AbsListView;

/**
 * Fades the title bar in as the header scrolls away.
 */
final class DetailScrollListener implements AbsListView.OnScrollListener {
    final PlusExperienceDetailActivity activity;

    DetailScrollListener(PlusExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PlusExperienceDetailActivity.updateTitleBar(this.activity);
    }
}
