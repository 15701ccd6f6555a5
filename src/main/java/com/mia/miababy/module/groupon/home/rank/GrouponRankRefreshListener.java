/*
 * Turns a pull-to-refresh gesture into reloadData on the rank fragment, which shows the loading
 * view and requests page 1 again.
 */
package com.mia.miababy.module.groupon.home.rank;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class GrouponRankRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final GrouponRankListFragment fragment;

    GrouponRankRefreshListener(GrouponRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.reloadData();
    }
}
