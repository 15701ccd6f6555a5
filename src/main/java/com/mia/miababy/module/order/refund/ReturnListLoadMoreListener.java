/*
 * Passes the list widget's load-more event to the static ReturnListFragment.loadMore with the
 * bound fragment.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ReturnListLoadMoreListener implements OnLoadMoreListener {
    final ReturnListFragment fragment;

    ReturnListLoadMoreListener(ReturnListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLoadMore() {
        ReturnListFragment.loadMore(fragment);
    }
}
