/*
 * Whenever the list comes to rest it updates the fragment's sticky header, and once per pending
 * request it aligns the saved item's top with the list's top.
 */
package com.mia.miababy.module.product.popular;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FashionScrollListener extends RecyclerView.OnScrollListener {
    final FashionFragment fragment;

    FashionScrollListener(FashionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int firstVisiblePosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.scrollPending) {
                fragment.scrollPending = false;
                // The child index is the saved position minus the first visible one: saved 12 and
                // first 10 give child 2, whose top of 340 px becomes the scroll distance;
                // off-screen targets are dropped.
                int deltaPosition = fragment.savedPosition - firstVisiblePosition;
                if (deltaPosition >= 0 && deltaPosition < recyclerView.getChildCount() ) {
                    View child = recyclerView.getChildAt(deltaPosition);
                    int top = child.getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }
            fragment.updateStickyHeader();
        }
    }
}
