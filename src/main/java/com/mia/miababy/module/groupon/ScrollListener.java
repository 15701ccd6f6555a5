package com.mia.miababy.module.groupon;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

/**
 * Shows the back-to-top button once the list has scrolled past its fourth row.
 */
final class ScrollListener extends SimpleOnScrollListener {
    final GrouponAllFragment fragment;

    ScrollListener(GrouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.retryView.setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
    }
}
