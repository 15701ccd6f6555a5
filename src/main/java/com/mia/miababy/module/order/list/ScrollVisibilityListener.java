/*
 * Shows the fragment's sticky header once the list has scrolled past its first row, and hides it
 * while row 0 is visible at the top. Scroll state changes are ignored.
 */
package com.mia.miababy.module.order.list;

import android.view.View;
import android.widget.AbsListView;

final class ScrollVisibilityListener implements AbsListView.OnScrollListener {

    final ProductOrderListInfoFragment fragment;

    ScrollVisibilityListener(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the first visible index counts; row 0 partly scrolled away still hides the header.
        if (firstVisibleItem > 0) {
            fragment.stickHeader.setVisibility(View.VISIBLE);
        } else {
            fragment.stickHeader.setVisibility(View.GONE);
        }
    }
}
