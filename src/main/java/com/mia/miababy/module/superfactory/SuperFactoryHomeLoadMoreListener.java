/*
 * Load-more listener for the home list. It forwards a load-more event to the activity's
 * `requestMoreData` unless the last page came back empty.
 */
package com.mia.miababy.module.superfactory;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SuperFactoryHomeLoadMoreListener implements OnLoadMoreListener {

    final SuperFactoryHomeActivity activity;

    SuperFactoryHomeLoadMoreListener(SuperFactoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // `hasMore` is true when the previous page had no items, so in that case no further
        // request is made.
        if(activity.hasMore) {
            return ;
        }
        activity.requestMoreData();
    }
}
