package com.mia.miababy.module.toplist;

import android.support.v7.widget.RecyclerView;

/**
 * Asks TopListFragment for its next page when the list stops within four rows of its end.
 */
final class TopListScrollListener extends RecyclerView.OnScrollListener {
    final TopListFragment fragment;

    TopListScrollListener(TopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        int remaining = recyclerView.getAdapter().getItemCount() - fragment.layoutManager.findLastVisibleItemPosition();
        if (remaining <= 4 && !fragment.loaded) {
            fragment.onLoadMoreRequested();
        }
    }
}
