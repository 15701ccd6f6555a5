/*
 * Requests the next page of the sales list when the list asks for more, passing the activity's
 * page and status. A true hasMoreData, set after an empty page, blocks the request.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class PlusOnWaySaleLoadMoreListener implements OnLoadMoreListener {
    final PlusOnWaySaleActivity activity;

    PlusOnWaySaleLoadMoreListener(final PlusOnWaySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.hasMoreData) {
            PlusOnWaySaleActivity activity = this.activity;
            activity.loadData(activity.page, this.activity.status);
        }
    }
}
