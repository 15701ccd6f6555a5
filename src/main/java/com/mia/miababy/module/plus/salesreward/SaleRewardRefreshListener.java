/*
 * Reloads the whole sale-reward detail on pull-to-refresh. loadData takes no page, so every
 * refresh fetches everything.
 */
package com.mia.miababy.module.plus.salesreward;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SaleRewardRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final PlusSaleRewardActivity activity;

    SaleRewardRefreshListener(PlusSaleRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadData();
    }
}
