/*
 * Watches scrolling of the group search list, whose layout manager reports positions per span, to
 * show the back-to-top button and finish a pending scroll to top. When scrolling settles at the
 * first item with pendingScrollToTop set, the flag is cleared. The hosting activity's app bar is
 * then expanded if it is a HomeSearchProductActivity.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeSearchGroupScrollListener extends RecyclerView.OnScrollListener {
    final HomeSearchGroupFragment fragment;

    HomeSearchGroupScrollListener(HomeSearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.layoutManager.invalidateSpanAssignments();
        // Only the first span's last visible position is used; the button shows once it passes
        // index 4.
        int visibleItemIndex = fragment.layoutManager.findLastVisibleItemPositions(null)[0];
        fragment.scrollToTopButton.setVisibility(visibleItemIndex > 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.layoutManager.findFirstVisibleItemPositions(null)[0] == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is consumed only at rest at position 0, so a scroll that stops elsewhere
            // keeps it for a later stop at the top.
            if (fragment.pendingScrollToTop) {
                fragment.pendingScrollToTop = false;
                if (fragment.getActivity() instanceof HomeSearchProductActivity) {
                    ((HomeSearchProductActivity) fragment.getActivity()).expandAppBar();
                }
            }
        }
    }
}
