/*
 * Pull-to-refresh for the gift bag screen: sets the activity back to page 1, clears the adapter to
 * its no-data view, and requests that page again through loadPage.
 */
package com.mia.miababy.module.plus.activityreward;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class GiftBagRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final GiftBagMaterialActivity activity;

    GiftBagRefreshListener(GiftBagMaterialActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.page = 1;
        this.activity.adapter.showNoDataView();
        this.activity.loadPage(this.activity.page);
    }
}
