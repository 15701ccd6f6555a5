/*
 * Load-more callback that passes each load-more event to SalesReturnAutoListFragment.loadMore; it
 * behaves the same as SalesReturnFragmentLoadMoreListener.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SalesReturnFragmentPagingListener implements OnLoadMoreListener {

    final SalesReturnAutoListFragment fragment;

    SalesReturnFragmentPagingListener(SalesReturnAutoListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLoadMore() {
    	SalesReturnAutoListFragment.loadMore(this.fragment);
    }
}
