/*
 * Turns a load-more request from the list into a paging request on the activity.
 */
package com.mia.miababy.module.yuer.home;

final class ListLoadMoreListener implements GrowthStandardListView.OnLoadMoreListener2 {
    final GrowthCycleStandardActivity activity;

    ListLoadMoreListener(GrowthCycleStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(boolean isScrollingUp) {
        // Only one paging key is set, from the first or last loaded tip, which tells loadTips and
        // TipsLoadCallback the direction; a direction already marked as reached is skipped.
        if (isScrollingUp) {
            if (this.activity.reachedStart) {
                return;
            }

            this.activity.startDay = this.activity.adapter.getFirstDay();
            this.activity.endDay = "";
        }  else {
            if (this.activity.reachedEnd) {
                return;
            }

            this.activity.startDay = "";
            this.activity.endDay = this.activity.adapter.getLastDay();
        }

        this.activity.loadTips();
    }
}
