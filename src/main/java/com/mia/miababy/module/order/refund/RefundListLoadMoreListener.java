/*
 * Load-more callback that forwards each load-more event from the list to RefundListFragment's
 * static loadMoreIfNeeded, passing its fragment.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RefundListLoadMoreListener implements OnLoadMoreListener {

    final RefundListFragment fragment;

    RefundListLoadMoreListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        RefundListFragment.loadMoreIfNeeded(this.fragment);
    }
}
