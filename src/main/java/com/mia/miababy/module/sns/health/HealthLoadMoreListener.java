/*
 * Load-more listener for the health list that calls the activity's loadMore unless the activity
 * has flagged reachedEnd.
 */
package com.mia.miababy.module.sns.health;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HealthLoadMoreListener implements OnLoadMoreListener {
    final MYHealthActivity activity;

    HealthLoadMoreListener(MYHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.reachedEnd) {
            return;
        }
        activity.loadMore();
    }
}
