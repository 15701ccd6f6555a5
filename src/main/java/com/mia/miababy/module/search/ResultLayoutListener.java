/*
 * Keeps the result list's top padding equal to the header stack drawn above it, recomputed on
 * every global layout, and scrolls back to the first item when that stack grows.
 */
package com.mia.miababy.module.search;

import android.view.ViewTreeObserver;

final class ResultLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductSearchResultActivity activity;

    ResultLayoutListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        boolean scroll = false;
        // Example: banner 200, search view 100, category buttons 60 and filter bar 80, all shown,
        // plus itemSpacing 10 give 450.
        int newSpace = ((this.activity.bannerImage.isShown() ? this.activity.bannerImage.getHeight() : 0) + this.activity.searchView.getHeight()) + (this.activity.categoryPropertyView.isShown() ? this.activity.categoryPropertyView.getBtnLayoutHeight() : 0);
        if (this.activity.filterBar.isShown()) {
            newSpace += this.activity.filterBar.getHeight();
        }
        newSpace += this.activity.itemSpacing;
        // Skipping equal values matters because setPadding requests a layout, which would fire
        // this listener again.
        if (newSpace != this.activity.productList.getPaddingTop()) {
            // Only growth scrolls to the top, so the first row isn't left under a taller header; a
            // shrink just lowers the padding. Sides and bottom are always reset to itemSpacing.
            if (newSpace > this.activity.productList.getPaddingTop()) {
                scroll = true;
            }
            this.activity.productList.setPadding(this.activity.itemSpacing, newSpace, this.activity.itemSpacing, this.activity.itemSpacing);
            if (scroll) {
                this.activity.productList.smoothScrollToPosition(0);
            }
        }
    }
}
