/*
 * Keeps the home screen's tabs in step with the list while it scrolls. While autoScrolling is set,
 * each scroll compares the first visible position with the cached headerOffset and moves the tab
 * only when it changed, then caches the new position. A pending scroll is handled on the next
 * scroll-state change by clearing the flag and scrolling to the stored target.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.v7.widget.RecyclerView;

final class HomeScrollListener extends RecyclerView.OnScrollListener {
    final SkinDiaryHomeActivity activity;

    HomeScrollListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);
        if (this.activity.autoScrolling) {
            int firstVisiblePosition = this.activity.layoutManager.findFirstVisibleItemPosition();
            if (this.activity.headerOffset != firstVisiblePosition) {
                this.activity.scrollToTab(firstVisiblePosition);
            }
            this.activity.headerOffset = firstVisiblePosition;
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState){
        super.onScrollStateChanged(recyclerView, newState);
        if (this.activity.scrollPending) {
            // The flag is cleared before scrolling, so a state change caused by scrollToItem
            // itself does not repeat the same scroll.
            SkinDiaryHomeActivity.clearScrollPending(this.activity);
            this.activity.scrollToItem(this.activity.scrollTargetPosition);
        }
    }
}
