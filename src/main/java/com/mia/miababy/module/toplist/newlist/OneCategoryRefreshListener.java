/*
 * Routes a click on the adapter's error view back to OneCategoryHotListActivity.refresh(), so a
 * failed ranking load can be retried.
 */
package com.mia.miababy.module.toplist.newlist;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class OneCategoryRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener {
    final OneCategoryHotListActivity activity;

    OneCategoryRefreshListener(OneCategoryHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.refresh();
    }
}
