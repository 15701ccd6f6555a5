package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final YuerGrowthRecordActivity activity;

    LoadMoreListener(YuerGrowthRecordActivity a) {
        activity = a;
    }

    @Override
    public final void onLoadMore() {
        // Record type 1 pages the record list; any other type pages products. Each branch stops
        // once its own no-more flag is set.
        if (activity.recordType == 1) {
            if (activity.noMoreRecords) {
            } else {
                activity.loadRecordList();
            }
        } else if (activity.noMoreProducts) {
        } else {
            YuerGrowthRecordActivity.access$12000(activity);
        }
    }
}
