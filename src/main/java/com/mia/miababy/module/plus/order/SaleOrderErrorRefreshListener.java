/*
 * Reloads the sale order detail activity's orders when the user taps refresh on the loading view's
 * error page.
 */
package com.mia.miababy.module.plus.order;

import com.mia.commons.widget.PageLoadingView;

final class SaleOrderErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusSaleOrderDetailActivity mActivity;

    SaleOrderErrorRefreshListener(PlusSaleOrderDetailActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.mActivity.loadOrders();
    }
}
