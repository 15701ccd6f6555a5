/*
 * Page listener that passes each newly selected position to the activity, so swipe-back stays
 * enabled only while page 0 is showing.
 */
package com.mia.miababy.module.base;

import android.support.v4.view.ViewPager;

final class SwipeBackPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SwipeBackActivity activity;

    SwipeBackPageChangeListener(SwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.setSwipeBackEnable(position);
    }
}
