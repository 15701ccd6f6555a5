/*
 * Load-more handler for the branch shop list. It requests the next page unless the activity has
 * marked the last page as reached.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final ServiceBranchShopListActivity activity;

    LoadMoreListener(ServiceBranchShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.isLastPage) {
            activity.loadBranches();
        }
    }
}
