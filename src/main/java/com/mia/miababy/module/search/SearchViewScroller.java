/*
 * When run, scrolls the search view's horizontalScroll all the way to its right edge, bringing the
 * end of its content into view.
 */
package com.mia.miababy.module.search;

import android.widget.ScrollView;

final class SearchViewScroller implements Runnable {
    final MYSearchView searchView;

    SearchViewScroller(MYSearchView searchView) {
        this.searchView = searchView;
    }

    public final void run() {
        this.searchView.horizontalScroll.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}
