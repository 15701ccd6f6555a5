/*
 * Picks the request to send when the brand list asks for more items, based on the fragment's
 * hasMore and pendingFilter flags.
 */
package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class BrandLoadMoreListener implements OnLoadMoreListener {
    final BrandDetailFragment fragment;

    BrandLoadMoreListener(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // hasMore is set true once the product feed returns nothing, so paging moves to activity
        // products; this is skipped while pendingFilter is set.
        if (this.fragment.hasMore) {
            if (!this.fragment.pendingFilter) {
                BrandDetailFragment.loadActivityProducts(this.fragment, this.fragment.page);
            }
        } else {
            this.fragment.loadData(this.fragment.pageIndex);
        }
    }
}
