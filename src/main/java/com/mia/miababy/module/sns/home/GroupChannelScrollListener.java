/*
 * Scroll listener for the channel grid; onScrolled adds nothing beyond the base call.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class GroupChannelScrollListener extends RecyclerView.OnScrollListener {

    final MYGroupChannelFragment fragment;

    GroupChannelScrollListener(MYGroupChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // On each scroll state change the staggered layout recomputes its span assignments; the
        // cast requires the list to use a StaggeredGridLayoutManager.
        layoutManager.invalidateSpanAssignments();
        super.onScrollStateChanged(recyclerView, newState);
    }
}
