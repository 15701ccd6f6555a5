/*
 * Pull-to-refresh handler that reloads the whole store page through the activity's loadStore,
 * whichever refresh widget fired.
 */
package com.mia.miababy.module.shop.store;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class StoreMainRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final StoreMainActivity activity;

    StoreMainRefreshListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadStore();
    }
}
