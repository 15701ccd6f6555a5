/*
 * Recomputes the title bar's fade on every scroll callback of the list; updateHeaderAlpha itself
 * skips view updates when the alpha has not changed.
 */
package com.mia.miababy.module.toppick.home;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ScrollListener extends SimpleOnScrollListener {
    final BetaIndexActivity activity;

    ScrollListener(BetaIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.updateHeaderAlpha();
    }
}
