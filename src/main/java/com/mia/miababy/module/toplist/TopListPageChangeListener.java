package com.mia.miababy.module.toplist;

import android.support.v4.view.ViewPager;

/**
 * Keeps the two-tab indicator on the page the user swiped to.
 */
final class TopListPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TopList1Activity activity;

    TopListPageChangeListener(TopList1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.indicatorView.selectTab(position);
    }
}
