/*
 * Fetches the next free-trial page when the list reaches its end, and does nothing once isEnd is
 * set. loadData also drops calls made while a request is running.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final TrialCenterListFragment fragment;

    LoadMoreListener(TrialCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(this.fragment.isEnd) {
            return;
        }
        this.fragment.loadData();
    }
}
