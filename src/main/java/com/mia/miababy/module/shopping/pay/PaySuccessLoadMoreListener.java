/*
 * Load-more handler for the pay-success list that asks the activity for the next page of
 * recommendations.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class PaySuccessLoadMoreListener implements OnLoadMoreListener {

    final PaySuccessActivity activity;

    PaySuccessLoadMoreListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // hasPendingAction is set once a page comes back empty, so further scrolling sends no more
        // requests.
        if (this.activity.hasPendingAction) {
            return;
        }
        this.activity.requestRecommendProducts();
    }

}
