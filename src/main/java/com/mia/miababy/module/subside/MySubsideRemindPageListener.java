/*
 * Page-change listener for the remind activity whose page selection only reaches the empty default
 * in SimpleOnPageChangeListener, so paging triggers no extra work.
 */
package com.mia.miababy.module.subside;

import android.support.v4.view.ViewPager;

final class MySubsideRemindPageListener extends ViewPager.SimpleOnPageChangeListener {
    MySubsideRemindPageListener(MySubsideRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
    }

    final MySubsideRemindActivity activity;
}
