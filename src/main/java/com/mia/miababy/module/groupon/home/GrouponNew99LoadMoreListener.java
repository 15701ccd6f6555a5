/*
 * On each load-more event, requests the activity's stored next page, but only while hasMore is
 * false, which the list callback sets when a response still has items.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class GrouponNew99LoadMoreListener implements OnLoadMoreListener {
    final GrouponNew99ListActivity activity;

    GrouponNew99LoadMoreListener(GrouponNew99ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.hasMore) {
            activity.loadPage(activity.page);
        }
    }
}
