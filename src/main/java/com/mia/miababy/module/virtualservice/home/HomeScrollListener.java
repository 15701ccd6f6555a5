/*
 * On every scroll, decides whether the floating city bar shows and whether the header city view is
 * masked. The decision uses the first visible row and its top offset.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class HomeScrollListener extends SimpleOnScrollListener {
    private boolean pastThreshold;
    final ServiceHomeFragment fragment;

    HomeScrollListener(ServiceHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no child views there is no first row to measure, so nothing changes.
        if (view.getChildCount() == 0) {
            return;
        }
        boolean pastFirstViewOrEmptyHeader;
        // The list counts as scrolled once the first row is off screen or its top has moved above
        // the list's edge.
        if (firstVisibleItem <= 0 && view.getChildAt(0).getTop() >= 0) {
            pastFirstViewOrEmptyHeader = false;
        } else {
            pastFirstViewOrEmptyHeader = true;
        }
        boolean pastEmptyHeader;
        if (firstVisibleItem == 0 && view.getChildAt(0).getTop() == 0) {
            pastEmptyHeader = false;
        } else {
            pastEmptyHeader = true;
        }
        // Once past the fifth row the floating city bar stays hidden until the list is back at its top.
        if (pastEmptyHeader) {
            pastThreshold = pastThreshold || firstVisibleItem > 4;
        } else {
            pastThreshold = false;
        }
        // Example: at first visible row 2 the bar shows. Row 5 sets the flag and hides the bar.
        // Scrolling back to row 2 keeps it hidden until the very top is reached.
        boolean floatBarShown = pastFirstViewOrEmptyHeader && !this.pastThreshold;
        this.fragment.headerCityView.setMaskVisible(floatBarShown);
        this.fragment.floatCityView.setVisibility(floatBarShown ? View.VISIBLE : View.GONE);
    }
}
