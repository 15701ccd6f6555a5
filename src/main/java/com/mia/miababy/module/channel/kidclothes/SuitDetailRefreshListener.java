/*
 * Pull-to-refresh handler that calls the activity's loadData to reload the suit detail rather than
 * loading a further page.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SuitDetailRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final KidClothesSuitDetailActivity activity;

    SuitDetailRefreshListener(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadData();
    }
}
