/*
 * After each global layout of ProductSearchResultActivity, compares where categoryPropertyView
 * should start, the shown banner height plus the shown filter bar height, with its actual top.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.view.ViewTreeObserver;

final class ResultHeaderListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductSearchResultActivity activity;

    ResultHeaderListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        int newStart = (this.activity.bannerImage.isShown() ? this.activity.bannerImage.getHeight() : 0) + (this.activity.filterBar.isShown() ? this.activity.filterBar.getHeight() : 0);
        // Example: banner 200 shown and filter bar hidden give 200. On a mismatch a blank child is
        // added to searchBarLayout and removed at once; both calls request a new layout, so the
        // header is laid out again with the current heights.
        if (newStart != this.activity.categoryPropertyView.getTop()) {
            View fakeView = new View(this.activity);
            this.activity.searchBarLayout.addView(fakeView);
            this.activity.searchBarLayout.removeView(fakeView);
        }
    }
}
