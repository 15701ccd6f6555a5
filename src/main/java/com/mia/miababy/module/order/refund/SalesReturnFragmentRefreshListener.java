/*
 * Pull-to-refresh handler for SalesReturnAutoListFragment; it calls resetPaging, clears noMoreData
 * so load-more can run again, and only then calls loadPage.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SalesReturnFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SalesReturnAutoListFragment fragment;

    SalesReturnFragmentRefreshListener(SalesReturnAutoListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh(PullToRefreshBase refreshView) {
    	SalesReturnAutoListFragment.resetPaging(this.fragment);
        this.fragment.noMoreData = false;
        this.fragment.loadPage();
    }
}
