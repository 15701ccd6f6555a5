/*
 * Scrolls the discovery tab strip so the selected tab lines up with its edge, once the fragment
 * flags a pending scroll. Both callbacks read and clear the fragment's scrollPending flag, so
 * whichever fires first makes the single adjustment.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;

final class DiscoveryScrollListener extends RecyclerView.OnScrollListener {

    final SNSHomeDiscoveryFragment fragment;

    DiscoveryScrollListener(SNSHomeDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {

            fragment.scrollPending = false;
            int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
            // Converts the adapter position to a child index; for example, selected 7 with first
            // visible 4 gives child 3. A tab with no attached child view is skipped.
            int childIndex = fragment.selectedIndex - firstVisibleItem;
            if (childIndex >= 0 && childIndex < fragment.tabRecycler.getChildCount()) {
                int dx = fragment.tabRecycler.getChildAt(childIndex).getLeft();
                // Shifts smoothly sideways by the child's left edge, bringing it to the start of
                // the strip.
                fragment.tabRecycler.smoothScrollBy(dx, 0);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.scrollPending) {
            fragment.scrollPending = false;
            int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
            int selectedIndex = fragment.selectedIndex;
            int childIndex = selectedIndex - firstVisibleItem;
            if (childIndex >= 0 && childIndex < fragment.tabRecycler.getChildCount()) {
                int top = fragment.tabRecycler.getChildAt(childIndex).getTop();
                // Here the shift is vertical and immediate, by the child's top offset.
                fragment.tabRecycler.scrollBy(0, top);
            }
        }
    }

}
