/*
 * Asks ProductDetailActivity for the next recommendation page unless pendingFlag is set, which
 * ProductDetailRecommendCallback does after a page comes back without products.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ProductDetailLoadMoreListener implements OnLoadMoreListener {
    final ProductDetailActivity activity;

    ProductDetailLoadMoreListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (this.activity.pendingFlag) {
            return;
        }
        this.activity.loadMoreRecommend();
    }

}
