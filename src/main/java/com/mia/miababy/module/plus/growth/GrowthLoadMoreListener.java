/*
 * Loads the next page of the growth-value list when the adapter asks for more, unless the last
 * response said there is nothing left.
 */
package com.mia.miababy.module.plus.growth;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class GrowthLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final PlusGrowthValueListActivity activity;
    GrowthLoadMoreListener(PlusGrowthValueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        if(this.activity.noMore) {
            return;
        }
        // pageIndex was already advanced by GrowthValueCallback to one past the last page loaded.
        // Each following page uses the full type list.
        this.activity.loadData(this.activity.pageIndex, this.activity.allTypes);
        return;
    }
}
