/*
 * On pull-to-refresh, rewinds the activity's page counter to 1 and reloads that page, so the
 * request callback treats the reply as a first page.
 */
package com.mia.miababy.module.sns.column;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ColumnAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener{
    final ColumnAlbumActivity activity;

    ColumnAlbumRefreshListener(ColumnAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.page = 1;
        activity.loadPage(activity.page);
    }
}
