package com.mia.miababy.module.personal.redbag;

/**
 * Points swipe-back at the sent-bags pager so swipes page instead of closing.
 */
final class SecondaryPagerSwipeRunnable implements Runnable {
    final RedBagActivity activity;

    SecondaryPagerSwipeRunnable(RedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setViewPagerForSwipeBack(this.activity.sendRedBagFragment.getViewPager());
    }
}
