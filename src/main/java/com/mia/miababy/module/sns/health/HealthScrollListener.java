/*
 * Scroll listener that has the health activity recompute its header alpha on every scroll
 * callback, ignoring the positions it is given.
 */
package com.mia.miababy.module.sns.health;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class HealthScrollListener extends SimpleOnScrollListener {
    final MYHealthActivity activity;

    HealthScrollListener(MYHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.updateHeaderAlpha();
    }
}
