/*
 * Tracks scrolling in the reputation product list. On each scroll-state change it saves the
 * current tab's first visible position and that row's top offset into the tab's TabState. It asks
 * the fragment for the next page when the end of the list is near and the tab is not finished.
 * Every scroll step also passes the RecyclerView to the fragment's scrollListener, when one is
 * set.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;

final class ReputationScrollListener extends RecyclerView.OnScrollListener {
    final ClearHappyReputationFragment fragment;

    ReputationScrollListener(ClearHappyReputationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.fragment.scrollListener != null) {
            ClearHappyReputationFragment.OnRecyclerAttachListener listener = this.fragment.scrollListener;
        }

        ClearHappyReputationFragment.TabState tabState = this.fragment.tabStates.get(this.fragment.currentTab);
        // This saved position and offset is what ProductListCallback scrolls back to when the
        // header is collapsed. The current tab's TabState must exist, and the first visible
        // position must have a laid-out view.
        tabState.page = this.fragment.layoutManager.findFirstVisibleItemPosition();
        tabState.scrollOffset = this.fragment.layoutManager.findViewByPosition(tabState.page).getTop();

        // Load the next page once the list is within four items of its end
        if (recyclerView.getAdapter().getItemCount() - this.fragment.layoutManager.findLastVisibleItemPosition() <= 4) {
            // Example: with 30 items and the last visible at 26, the gap is 4 and the next page
            // loads; at 25 the gap is 5 and nothing happens. No loading flag is checked here.
            if (!tabState.finished) {
                this.fragment.loadProducts(this.fragment.currentTab, tabState.nextPage);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.fragment.scrollListener != null) {
            this.fragment.scrollListener.onRecyclerAttached(recyclerView);
        }
    }
}
