/*
 * Touch listener that returns true for every event, so touches are consumed here and the view's
 * own touch handling is skipped.
 */
package com.mia.miababy.module.search;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    final SearchHeaderView headerView;

    TouchConsumeListener(SearchHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
