/*
 * Hands the product return fragment's ViewPager to ReturnListActivity.setViewPagerForSwipeBack as
 * a Runnable that can be posted to run later.
 */
package com.mia.miababy.module.order.refund;

final class SwipeBackRunnable implements Runnable {
    final ReturnListActivity activity;

    SwipeBackRunnable(ReturnListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.setViewPagerForSwipeBack(activity.productReturnFragment.getViewPager());
    }
}
