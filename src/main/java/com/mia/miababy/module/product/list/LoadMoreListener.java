/*
 * Forwards the adapter's load-more request to the activity's loadData, unless the activity has
 * already flagged that the last page was reached.
 */
package com.mia.miababy.module.product.list;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final SuningProductListActivity activity;

    LoadMoreListener(SuningProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        if (activity.isEnd) {
            return;
        }
        this.activity.loadData();
    }
}
