/*
 * Restarts the branch shop list from its first page when the user pulls to refresh.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class BranchRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ServiceBranchShopListActivity activity;

    BranchRefreshListener(ServiceBranchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshBase) {
        ServiceBranchShopListActivity activity = this.activity;
        // Page 0 makes the response callback clear the adapter before adding rows. Clearing
        // isLastPage lets load-more fire again.
        activity.page = 0;
        activity.isLastPage = false;
        activity.loadBranches();
    }
}
