/*
 * Tracks the channel list's vertical scroll on the fragment.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v7.widget.RecyclerView;

final class HomeChannelScrollListener extends RecyclerView.OnScrollListener {
    final HomeChannelFragment fragment;

    HomeChannelScrollListener(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollY is the running sum of deltas: scrolling down 30 then up 10 leaves it at 20. It
        // is updated before the fragment is notified.
        fragment.scrollY += dy;
        fragment.notifyScrollChange();
    }
}
