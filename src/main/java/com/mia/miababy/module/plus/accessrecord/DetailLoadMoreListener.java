/*
 * Load-more handler for the detail list: requests the activity's current page, but does nothing
 * while isRefreshing is set, which FansTraceCallback sets after an empty page.
 */
package com.mia.miababy.module.plus.accessrecord;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class DetailLoadMoreListener implements OnLoadMoreListener {
    final AccessRecordDetailActivity activity;

    DetailLoadMoreListener(AccessRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.isRefreshing) {
            this.activity.loadPage(this.activity.page);
        }
    }
}
