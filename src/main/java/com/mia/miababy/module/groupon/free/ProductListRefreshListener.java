/*
 * Pull-to-refresh hook for FreeProductListActivity: each refresh gesture just calls the activity's
 * loadData and sets no page value here.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FreeProductListActivity activity;

    ProductListRefreshListener(FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadData();
    }
}
