package com.mia.miababy.welfare;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Syncs brand tabs with the product list and runs a pending jump once scrolling changes state.
 */
final class HomeRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final WelfareHomeActivity activity;

    HomeRecyclerScrollListener(WelfareHomeActivity welfareHomeActivity) {
        this.activity = welfareHomeActivity;
    }

    @Override
    public final void onScrolled(RecyclerView view, int i, int i2) {
        super.onScrolled(view, i, i2);
        if (this.activity.scrollSyncEnabled) {
            Log.e("wei", "onScrolled  事件被调用了");
            // Keep the brand title tabs in step with the first visible item
            int findFirstVisibleItemPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
            // Tabs move only when the first visible item changes, which avoids repeated updates
            // within one item.
            if (this.activity.lastFirstVisiblePosition != findFirstVisibleItemPosition) {
                this.activity.mBrandTitleView.setScrollPosition(findFirstVisibleItemPosition);
            }
            this.activity.lastFirstVisiblePosition = findFirstVisibleItemPosition;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // handlePendingScroll runs before scrollToBrandPosition, using the stored
        // pendingScrollPosition.
        if (this.activity.pendingScroll) {
            WelfareHomeActivity.handlePendingScroll(this.activity);
            this.activity.scrollToBrandPosition(this.activity.pendingScrollPosition);
        }
    }
}
