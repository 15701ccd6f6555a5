/*
 * Requests the fragment's next page on a load-more event, unless the last response came back with
 * no items and set loadMoreEnabled to true.
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ProductListLoadMoreListener implements OnLoadMoreListener {
    final GrouponDetailProductListFragment fragment;

    ProductListLoadMoreListener(GrouponDetailProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!this.fragment.loadMoreEnabled) {
            this.fragment.loadPage(this.fragment.pageIndex);
        }
    }
}
