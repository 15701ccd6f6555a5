/*
 * Retry action for the free giftbox list's error page: it restarts paging from the first page and
 * clears the end flag before loading again.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.mia.commons.widget.PageLoadingView;

final class TrialFreeGiftboxErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final TrialFreeGiftboxListFragment fragment;

    TrialFreeGiftboxErrorRefreshListener(TrialFreeGiftboxListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        // Skipped while isLoading is set, so the page is not reset during a load.
        if (!fragment.isLoading) {
            fragment.page = 1;
            fragment.isEnd = false;
            fragment.loadData();
        }
    }
}
