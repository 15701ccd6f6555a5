/*
 * Runnable posted to a pager that applies its current item to the activity's swipe-back state, for
 * the page that was already showing before any page change.
 */
package com.mia.miababy.module.base;

import android.support.v4.view.ViewPager;

final class SwipeBackPageRunnable implements Runnable {

    final ViewPager pager;
    final SwipeBackActivity activity;

    SwipeBackPageRunnable(SwipeBackActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.pager = viewPager;
    }

    @Override
    public final void run() {
        int currentItem = pager.getCurrentItem();
        activity.setSwipeBackEnable(currentItem);
    }
}
