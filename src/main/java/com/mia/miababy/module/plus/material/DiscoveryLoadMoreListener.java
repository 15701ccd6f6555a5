/*
 * Load-more listener for DiscoveryListFragment. It asks the fragment for its next data only while
 * noMoreData is false.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class DiscoveryLoadMoreListener implements OnLoadMoreListener{

    final DiscoveryListFragment fragment;

    DiscoveryLoadMoreListener(DiscoveryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // Once the fragment marks that no more data exists, further scroll-to-end events do
        // nothing.
        if (!fragment.noMoreData) {
            fragment.loadData();
        }
    }
}
