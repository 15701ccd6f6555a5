/*
 * A no-op AbsListView.OnScrollListener, so subclasses override only the scroll callback they need.
 */
package com.mia.miababy.uiwidget;

import android.widget.AbsListView;

public class SimpleOnScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
