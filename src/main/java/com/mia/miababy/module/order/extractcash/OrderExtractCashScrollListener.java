/*
 * Fades the activity's title bar in as the list scrolls. Total vertical scroll is kept in
 * activity.pageNum, and the first 200 pixels map linearly onto an alpha from 0 to 255.
 */
package com.mia.miababy.module.order.extractcash;

import android.support.v7.widget.RecyclerView;

final class OrderExtractCashScrollListener extends RecyclerView.OnScrollListener {

    final OrderExtractCashActivity activity;

    OrderExtractCashScrollListener(OrderExtractCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.pageNum += dy;
        if (activity.pageNum <= 200) {
            if (activity.pageNum >= 200) {
                activity.titleAlpha = 255;
            } else {
                // Integer arithmetic: at pageNum 100, 100 * 255 / 200 gives 127.
                activity.titleAlpha = activity.pageNum * 255 / 200;
            }
            activity.updateTitleAlpha(activity.titleAlpha);
        } else {
            activity.titleAlpha = 255;
            activity.updateTitleAlpha(activity.titleAlpha);
        }
    }
}
