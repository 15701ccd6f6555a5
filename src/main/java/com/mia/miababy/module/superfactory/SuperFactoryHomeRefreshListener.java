/*
 * Pull-to-refresh listener for the home list. It hands each refresh gesture to the activity's
 * `refreshData`.
 */
package com.mia.miababy.module.superfactory;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SuperFactoryHomeRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SuperFactoryHomeActivity activity;

    SuperFactoryHomeRefreshListener(SuperFactoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.refreshData();
    }
}
