/*
 * Reloads the month sale history from page one on pull-to-refresh; the callback for page one
 * clears the old rows and header totals.
 */
package com.mia.miababy.module.plus.salehistory;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MonthRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PlusMonthSaleHistoryActivity activity;
    MonthRefreshListener(PlusMonthSaleHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadPage(1);
    }
}
