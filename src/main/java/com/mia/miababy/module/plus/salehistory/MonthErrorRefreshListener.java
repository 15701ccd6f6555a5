/*
 * Retries the month sale history from its first page when the user taps refresh on the activity's
 * page error view.
 */
package com.mia.miababy.module.plus.salehistory;

import com.mia.commons.widget.PageLoadingView;

final class MonthErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusMonthSaleHistoryActivity activity;
    MonthErrorRefreshListener(PlusMonthSaleHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorRefreshClick() {
        activity.loadPage(1);
    }
}
