/*
 * Starts the fragment's next page load when the list nears its end, unless the fragment has marked
 * paging finished.
 */
package com.mia.miababy.module.plus.toplist;

import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PlusTopListFragment fragment;

    LoadMoreScrollListener(PlusTopListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // This runs on each scroll-state change, not on each pixel scrolled. For example, with 20
        // items and the last visible position at 16, 4 remain and loading starts; at position 15,
        // 5 remain and nothing happens.
        int remainingCount = recyclerView.getAdapter().getItemCount() - this.fragment.layoutManager.findLastVisibleItemPosition();
        if (remainingCount <= 4 && !this.fragment.finished) {
            this.fragment.loadData();
        }

    }
}
