/*
 * Recomputes the manager activity's title bar transparency on every scroll callback. The scroll
 * position arguments are ignored and only the activity is passed along.
 */
package com.mia.miababy.module.plus.manager;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class PlusManagerScrollListener extends SimpleOnScrollListener {

    final PlusManagerActivity activity;

    PlusManagerScrollListener(PlusManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PlusManagerActivity.updateTitleBarAlpha(activity);
    }
}
