/*
 * Runnable that, when run, points the activity's swipe-back handling at the view pager of
 * myRedBagFragment.
 */
package com.mia.miababy.module.personal.redbag;

final class PrimaryPagerSwipeRunnable implements Runnable {
    final RedBagActivity activity;

    PrimaryPagerSwipeRunnable(RedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setViewPagerForSwipeBack(this.activity.myRedBagFragment.getViewPager());
    }
}
