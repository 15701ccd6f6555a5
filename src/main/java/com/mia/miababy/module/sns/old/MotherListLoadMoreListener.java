package com.mia.miababy.module.sns.old;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * The mothers list reached its last rows: the next page, if there is one.
 */
final class MotherListLoadMoreListener implements OnLoadMoreListener {
    final MotherListActivity activity;

    MotherListLoadMoreListener(MotherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        MotherListActivity.loadMoreIfNeeded(activity);
    }
}
