/*
 * Passes the list's load-more event on to FansFollowActivity.loadMore for the activity it holds,
 * with no check of its own.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FansLoadMoreListener implements OnLoadMoreListener {
    final FansFollowActivity activity;

    FansLoadMoreListener(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        FansFollowActivity.loadMore(this.activity);
    }
}
