package com.mia.miababy.module.sns.old;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * The experts' list reached its last rows: the next page, if there is one.
 */
final class DoozersLoadMoreListener implements OnLoadMoreListener {
    final DoozersListActivity activity;

    DoozersLoadMoreListener(DoozersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        DoozersListActivity.loadMore(activity);
    }
}
