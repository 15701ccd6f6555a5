package com.mia.miababy.module.subside;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Paging guard for the remind list.
 */
final class RemindLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MyRemindProductListFragment fragment;

    RemindLoadMoreListener(MyRemindProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        // Stops once a page came back empty.
        if(fragment.noMoreData) {
            return;
        }

        // Skips while a request is running, so the same page is never fetched twice at once.
        if(fragment.isLoading) {
            return;
        } else {
            fragment.loadData(fragment.nextPage);
            return;
        }
    }
}
