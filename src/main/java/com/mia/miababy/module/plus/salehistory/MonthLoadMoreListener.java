/*
 * Loads the month screen's next page when the list reaches its end, and skips the request once the
 * last response returned no rows.
 */
package com.mia.miababy.module.plus.salehistory;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MonthLoadMoreListener implements OnLoadMoreListener {
    final PlusMonthSaleHistoryActivity activity;
    MonthLoadMoreListener(PlusMonthSaleHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onLoadMore() {
        if(!activity.noMoreData){
            activity.loadPage(activity.nextPage);
        }
    }
}
