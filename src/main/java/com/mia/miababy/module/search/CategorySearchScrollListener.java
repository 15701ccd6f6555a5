/*
 * Scroll listener for the fragment's staggered-grid list. It loads the next page near the end,
 * shows the scroll-to-top view past position 4, and calls toggleKeyView once scroll distance
 * against the current keyHidden state passes the filter layout's height. It reads and writes
 * fragment fields directly, so layoutManager, scrollToTopView and the host
 * CategorySearchResultActivity must exist before scrolling starts.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

final class CategorySearchScrollListener extends RecyclerView.OnScrollListener {
    final CategorySearchMiYaFragment fragment;

    CategorySearchScrollListener(CategorySearchMiYaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
        // Loads when at most four items lie beyond the last visible first-span position, e.g. 40
        // items with position 36 visible gives 4; nothing is requested while loaded is true.
        if (recyclerView.getAdapter().getItemCount() - this.fragment.layoutManager.findLastVisibleItemPositions(null)[0] <= 4 && !this.fragment.loaded) {
            this.fragment.loadData();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.fragment.scrollToTopView.setVisibility(this.fragment.layoutManager.findLastVisibleItemPositions(null)[0] > 4 ? View.VISIBLE : View.GONE);
        // Scrolling in the direction that matches keyHidden resets the counted distance, and any
        // other movement adds dy to it.
        boolean isScrollDown = this.fragment.keyHidden && dy > 0 || !this.fragment.keyHidden && dy < 0;
        if(isScrollDown) {
            this.fragment.scrollOffset = 0;
        } else {
            this.fragment.scrollOffset = this.fragment.scrollOffset + dy;
            this.fragment.keyHeight = ((CategorySearchResultActivity)this.fragment.getActivity()).filterLayout.getHeight();
            if(this.fragment.scrollOffset > this.fragment.keyHeight) {
                CategorySearchMiYaFragment.toggleKeyView(this.fragment, true);
            } else if(this.fragment.scrollOffset < - this.fragment.keyHeight){
                CategorySearchMiYaFragment.toggleKeyView(this.fragment, false);
            }
        }
    }
}
