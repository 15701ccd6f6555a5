/*
 * Load-more callback for SalesReturnAutoListFragment's list; each event calls the fragment's
 * static loadMore, exactly as SalesReturnFragmentPagingListener does.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SalesReturnFragmentLoadMoreListener implements OnLoadMoreListener {

    final SalesReturnAutoListFragment fragment;

    SalesReturnFragmentLoadMoreListener(SalesReturnAutoListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLoadMore() {
    	SalesReturnAutoListFragment.loadMore(this.fragment);
    }
}
