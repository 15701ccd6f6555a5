/*
 * Load-more handler for the checkout history list: it asks the activity to load its stored next
 * page until a response has set hasLoaded.
 */
package com.mia.miababy.module.toppick.checkout;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FactoryCheckoutHistoryLoadMoreListener implements OnLoadMoreListener {

    final FactoryCheckoutHistoryActivity activity;

    FactoryCheckoutHistoryLoadMoreListener(FactoryCheckoutHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.hasLoaded) {
            this.activity.loadPage(this.activity.page);
        }
    }

}
