/*
 * Drives paging and the collapsing search header of ProductSearchResultActivity from the product
 * list's scrolling. onScrollStateChanged asks for more data near the end of the list, and
 * onScrolled toggles the scroll-to-top button, adds dy to the activity's scrollState and calls
 * animateSearchBar to hide or show the header once that distance passes a threshold. scrollState
 * is also zeroed by ResultAnimatorListener when an animation ends.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ResultScrollListener extends RecyclerView.OnScrollListener {
    final ProductSearchResultActivity activity;

    ResultScrollListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs on every state change, idle included, once four or fewer items follow the last
        // visible one: 40 items with last visible 36 leaves 4 and requests data. Skipped while
        // isResultEmpty is set.
        if (recyclerView.getAdapter().getItemCount() - this.activity.layoutManager.findLastVisibleItemPosition() <= 4 && !this.activity.isResultEmpty) {
            this.activity.requestData();
        }
    }

    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The button shows once the first visible position exceeds 4.
        this.activity.scrollToTopButton.setVisibility(this.activity.layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
        // True when dy runs against scrollToTopVisible: the flag set while scrolling down, or
        // clear while scrolling up.
        boolean scrollChanged = (this.activity.scrollToTopVisible && dy > 0) || (!this.activity.scrollToTopVisible && dy < 0);
        if (scrollChanged) {
            // With the banner shown, the flag clear and item 0 at the top: if the bar is animating
            // or untranslated, needsScrollReset is set and the bar is shown again; otherwise the
            // header follows the first item.
            if (this.activity.bannerImage.isShown() && (!this.activity.scrollToTopVisible) && this.activity.layoutManager.findFirstVisibleItemPosition() == 0) {
                if (this.activity.searchBarAnimator.isRunning() || this.activity.searchBarLayout.getTranslationY() == 0.0f) {
                    this.activity.needsScrollReset = true;
                    this.activity.animateSearchBar(false);
                } else {
                    int itemTop = recyclerView.getChildAt(0).getTop();
                    // Example: filter bar 80, search view 100 and buttons 60 give targetTop 270;
                    // with banner 200 and itemTop 300 the translation is -200 + 300 - 270 = -170.
                    int targetTop = (((this.activity.filterBar.getHeight() + this.activity.searchView.getHeight()) + this.activity.categoryPropertyView.getBtnLayoutHeight()) + 30);
                    if (itemTop >= targetTop) {
                        this.activity.searchBarLayout.setTranslationY(((float) ((-this.activity.bannerImage.getHeight()) + itemTop)) - ((float) targetTop));
                    }
                }
            }
            // This case clears the accumulated distance and skips the threshold checks.
            this.activity.scrollState = 0;
            return;
        }
        this.activity.scrollState += dy;
        // scrollOffset holds the shown filter bar plus search view heights; otherwise scrollState
        // keeps adding dy until this listener or an animation end clears it.
        this.activity.scrollOffset = (this.activity.filterBar.isShown() ? this.activity.filterBar.getHeight() : 0) + (this.activity.searchView.isShown() ? this.activity.searchView.getHeight() : 0);
        ProductSearchResultActivity productSearchResultActivity = this.activity;
        int threshold = productSearchResultActivity.scrollOffset + (this.activity.bannerImage.isShown() ? this.activity.bannerImage.getHeight() / 2 : 0);
        // Example: filter bar 80, search view 100 and banner 200 give threshold 180 + 100 = 280.
        // Past +280 scrollOffset grows to 380 and the bar hides; past -280 scrollOffset becomes
        // 200 and the bar shows.
        if (this.activity.scrollState > threshold) {
            if (this.activity.bannerImage.isShown()) {
                productSearchResultActivity = this.activity;
                productSearchResultActivity.scrollOffset += this.activity.bannerImage.getHeight();
            }
            this.activity.animateSearchBar(true);
        } else if (this.activity.scrollState < -threshold) {
            if (this.activity.bannerImage.isShown()) {
                productSearchResultActivity = this.activity;
                productSearchResultActivity.scrollOffset = this.activity.bannerImage.getHeight();
            }
            this.activity.animateSearchBar(false);
        }
    }
}
