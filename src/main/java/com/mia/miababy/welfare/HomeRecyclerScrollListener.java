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
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (this.activity.isTouchDown) {
            Log.e("wei", "onScrolled  事件被调用了");
            // Keep the brand title tabs in step with the first visible item
            int firstVisiblePosition = this.activity.brandLayoutManager.findFirstVisibleItemPosition();
            // Tabs move only when the first visible item changes, which avoids repeated updates
            // within one item.
            if (this.activity.currentBrandIndex != firstVisiblePosition) {
                this.activity.mBrandTitleView.setScrollPosition(firstVisiblePosition);
            }
            this.activity.currentBrandIndex = firstVisiblePosition;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The pending jump is cleared first, so scrollToBrand can set it again for a target still
        // below the visible rows.
        if (this.activity.isPendingBrandScroll) {
            this.activity.isPendingBrandScroll = false;
            this.activity.scrollToBrand(this.activity.targetBrandPosition);
        }
    }
}
