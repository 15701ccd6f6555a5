/*
 * Forwards the adapter's load-more request to the fragment's loadData, unless noMoreData shows
 * that the fragment has already reached the last page.
 */
package com.mia.miababy.module.groupon.category;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final GrouponCategoryFragment fragment;

    LoadMoreListener(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        if (this.fragment.noMoreData) {
            return;
        }

        this.fragment.loadData();
    }
}
