/*
 * Requests the next list page when the adapter reaches the end, using the activity's pageIndex. It
 * does this only while the list is not exhausted and no request is running, and it sets
 * loadingMore first so repeated triggers are ignored.
 */
package com.mia.miababy.module.groupon.newer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.miababy.api.GrouponApi;

final class NewersGrouponLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final NewersGrouponListActivity activity;

    NewersGrouponLoadMoreListener(NewersGrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        if (activity.noMoreData) {
            return;
        }
        if (!activity.loadingMore && !activity.noMoreData) {
            activity.loadingMore = true;
            GrouponApi.getRecommendItems("157", activity.pageIndex, new NewersGrouponListCallback(activity));
        }
    }
}
