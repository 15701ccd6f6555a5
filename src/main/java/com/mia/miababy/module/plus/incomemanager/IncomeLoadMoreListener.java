/*
 * On a load-more event, requests the next income page with the page number and list type that the
 * last successful list callback stored. It does nothing once the list is marked finished.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class IncomeLoadMoreListener implements OnLoadMoreListener {
    final IncomeActivity activity;

    IncomeLoadMoreListener(IncomeActivity incomeActivity) {
        this.activity = incomeActivity;
    }

    @Override // com.mia.commons.widget.ptr.OnLoadMoreListener
    public final void onLoadMore() {
        if (this.activity.finished) {
            return;
        }
        this.activity.loadIncomeList(this.activity.status, this.activity.dataType);
    }
}
