/*
 * Reloads the order list of SelectForShareOrderActivity when the user taps refresh on the page
 * loading view's error state.
 */
package com.mia.miababy.module.order.selectorder;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final SelectForShareOrderActivity activity;

    ErrorRefreshListener(SelectForShareOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadOrderInfo();
    }
}
