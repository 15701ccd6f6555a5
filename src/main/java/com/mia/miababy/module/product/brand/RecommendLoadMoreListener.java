/*
 * On each load-more event, asks BrandRecommendListActivity to load its current page, unless
 * RecommendRequestCallback has marked the list finished after an empty page.
 */
package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RecommendLoadMoreListener implements OnLoadMoreListener {
    final BrandRecommendListActivity activity;

    RecommendLoadMoreListener(BrandRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.finished) {
            activity.loadPage(activity.page);
        }
    }
}
