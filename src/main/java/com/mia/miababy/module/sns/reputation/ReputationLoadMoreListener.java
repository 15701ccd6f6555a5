/*
 * Load-more listener that asks the fragment for the next page, unless the fragment has marked that
 * the last page was reached.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ReputationLoadMoreListener implements OnLoadMoreListener {
    final ReputationListFragment fragment;

    ReputationLoadMoreListener(ReputationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(this.fragment.reachedEnd) {
            return;
        }
        this.fragment.loadData();
    }
}
