/*
 * Connects the retry click of the activity's page loading view to loadData(), which shows the
 * loading state and requests the category list again.
 */
package com.mia.miababy.module.toplist.newlist;

import com.mia.commons.widget.PageLoadingView;

final class TwoCategoryErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final TwoCategoryHotListActivity activity;

    TwoCategoryErrorRefreshListener(TwoCategoryHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
