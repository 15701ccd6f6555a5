/*
 * Load-more hook for FreeProductListActivity: it asks loadProducts for the activity's current page
 * and does nothing once allLoaded is set.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ProductListLoadMoreListener implements OnLoadMoreListener {
    final FreeProductListActivity activity;

    ProductListLoadMoreListener(FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.allLoaded) {
            this.activity.loadProducts(this.activity.page);
        }
    }
}
