/*
 * Retry handler for the free-trial list's error view. It restarts paging from the first page
 * unless a request is already running.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final TrialCenterListFragment fragment;

    ErrorRefreshListener(TrialCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        if(fragment.isLoading)return;

        // Clearing isEnd lets load-more work again once the list starts over from the first page.
        this.fragment.page = 1;
        this.fragment.isEnd = false;
        this.fragment.loadData();
    }
}
