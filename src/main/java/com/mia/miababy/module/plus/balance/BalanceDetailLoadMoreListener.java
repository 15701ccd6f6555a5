/*
 * Connects the adapter's load-more trigger to BalanceDetailActivity.loadData, and skips the call
 * once the callback has marked the last page.
 */
package com.mia.miababy.module.plus.balance;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BalanceDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final BalanceDetailActivity activity;

    BalanceDetailLoadMoreListener(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        // loadData also ignores the call while a request is still marked in flight.
        if(!this.activity.reachedEnd)
            this.activity.loadData();
    }
}
