/*
 * Load-more hook for GrouponOneFenRecordsFragment: it calls loadData only while hasMore is false,
 * and RecordsRequestListener sets that flag to true when a page comes back empty.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RecordsLoadMoreListener implements OnLoadMoreListener {
    final GrouponOneFenRecordsFragment fragment;

    RecordsLoadMoreListener(GrouponOneFenRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.hasMore) {
            this.fragment.loadData();
        }
    }
}
