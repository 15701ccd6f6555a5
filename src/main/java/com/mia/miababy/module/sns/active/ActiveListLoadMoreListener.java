/*
 * Asks ActiveListActivity for its next page when the list reaches its end; loadData drops the call
 * while a request is pending.
 */
package com.mia.miababy.module.sns.active;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ActiveListLoadMoreListener implements OnLoadMoreListener {
    final ActiveListActivity activity;

    ActiveListLoadMoreListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadData();
    }
}
