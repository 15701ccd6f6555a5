/*
 * Pull-to-refresh handler that reloads the SPU list from its first page through the activity's
 * reloadFirstPage.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SpuListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final KidClothesSpuListActivity activity;

    SpuListRefreshListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.reloadFirstPage();
    }
}
