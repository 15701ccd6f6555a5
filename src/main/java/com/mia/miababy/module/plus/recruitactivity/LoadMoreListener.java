/*
 * Connects the adapter's load-more callback to the detail activity: each request asks the activity
 * for the page at its stored mPageIndex, unless the activity's noMoreData flag is already set.
 */
package com.mia.miababy.module.plus.recruitactivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 设置加载更多的监听器,加载到底部自动加载
 */
final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final RecruitActivityDetailActivity activity;

    LoadMoreListener(RecruitActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        if (!this.activity.noMoreData) {
            RecruitActivityDetailActivity activity = this.activity;
            // Passes the page number that the previous success recorded in mPageIndex.
            activity.requestPage(activity.mPageIndex);
        }
    }
}
