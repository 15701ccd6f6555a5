/*
 * Makes the staggered grid recompute its span assignments each time the scroll state changes,
 * because TopicFragment turns off the layout manager's own gap handling.
 */
package com.mia.miababy.module.sns.label;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class StaggeredScrollListener extends RecyclerView.OnScrollListener {

    final TopicFragment fragment;

    StaggeredScrollListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast relies on the StaggeredGridLayoutManager that TopicFragment installs.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.invalidateSpanAssignments();
    }
}
