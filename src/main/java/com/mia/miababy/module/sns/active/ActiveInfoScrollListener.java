/*
 * On every scroll-state change, recomputes the span assignments of the fragment's staggered grid,
 * which uses GAP_HANDLING_NONE and so does not rebalance its columns itself.
 */
package com.mia.miababy.module.sns.active;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class ActiveInfoScrollListener extends RecyclerView.OnScrollListener {
    final ActiveInfoFragment fragment;

    ActiveInfoScrollListener(ActiveInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        manager.invalidateSpanAssignments();
    }
}
