package com.mia.miababy.module.search;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling of ProductSearchResultsFragment's list: the sort bar slides away while the list moves
 * down and comes back when it moves up, the back-to-top button shows past the first screen, and
 * the next page is asked for near the end.
 */
final class GrouponDetailCallback implements AbsListView.OnScrollListener {
    final ProductSearchResultsFragment fragment;
    private int lastScrollY;

    GrouponDetailCallback(ProductSearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollY = ProductSearchResultsFragment.getListScrollY(view);
        if (scrollY != lastScrollY) {
            boolean hide = scrollY > lastScrollY && scrollY > 0;
            if (hide != fragment.headerHidden) {
                ProductSearchResultsFragment.animateFilterBar(fragment, hide);
            }
            lastScrollY = scrollY;
        }
        fragment.backToTopView.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 && fragment.requestAdapter != null) {
            fragment.requestAdapter.loadMore();
        }
    }
}
