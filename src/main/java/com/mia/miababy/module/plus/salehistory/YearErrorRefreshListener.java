/*
 * Retries the whole sale history request when the user taps refresh on the page error view;
 * loadSaleHistory ignores the tap if a request is already running.
 */
package com.mia.miababy.module.plus.salehistory;

import com.mia.commons.widget.PageLoadingView;

final class YearErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final PlusSaleHistoryActivity activity;
    YearErrorRefreshListener(PlusSaleHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        activity.loadSaleHistory();
    }
}
