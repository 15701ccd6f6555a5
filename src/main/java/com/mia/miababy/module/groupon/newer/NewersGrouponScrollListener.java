/*
 * Passes each vertical scroll delta to the activity's updateTitleBar, which adds them up to decide
 * when to show the title bar; scroll state changes only call through to the base class.
 */
package com.mia.miababy.module.groupon.newer;

import android.support.v7.widget.RecyclerView;

final class NewersGrouponScrollListener extends RecyclerView.OnScrollListener {

    final NewersGrouponListActivity activity;

    NewersGrouponScrollListener(NewersGrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.updateTitleBar(dy);
    }
}
