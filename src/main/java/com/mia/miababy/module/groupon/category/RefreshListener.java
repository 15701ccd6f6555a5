/*
 * On pull-to-refresh, restarts at page 1 with paging re-enabled and calls loadData. For a first
 * category this requests navigation again, and the page 1 result then replaces the listed
 * products.
 */
package com.mia.miababy.module.groupon.category;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final GrouponCategoryFragment fragment;

    RefreshListener(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.page = 1;
        this.fragment.noMoreData = false;
        this.fragment.loadData();
    }
}
