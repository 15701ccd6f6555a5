/*
 * Runnable that SearchResultRequestAdapter posts 300 ms after a load; it sets the activity's
 * scrollListener on the list only when the list currently has none.
 */
package com.mia.miababy.module.search;

final class ScrollListenerRestorer implements Runnable {
    final SearchResultRequestAdapter requestAdapter;

    ScrollListenerRestorer(SearchResultRequestAdapter requestAdapter) {
        this.requestAdapter = requestAdapter;
    }

    @Override
    public final void run() {
        if (this.requestAdapter.activity.listView.getmOnScrollListener() == null) {
            this.requestAdapter.activity.listView.setOnScrollListener(this.requestAdapter.activity.scrollListener);
        }
    }
}
