/*
 * Pull-to-refresh listener that sets the fragment back to page 1 before loading, so the reload
 * starts from the first page.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ReputationRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ReputationListFragment fragment;

    ReputationRefreshListener(ReputationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.pageIndex = 1;
        this.fragment.loadData();
    }
}
