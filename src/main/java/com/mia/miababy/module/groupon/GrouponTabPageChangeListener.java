package com.mia.miababy.module.groupon;

import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;

/**
 * Asks the page the user turns to for its data again, each time it is selected.
 */
final class GrouponTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GrouponTabActivity activity;

    GrouponTabPageChangeListener(GrouponTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        BaseFragment fragment = activity.pagerAdapter.getFragmentAt(position);
        // A page the pager has not created yet loads when it is first shown.
        if (fragment != null) {
            fragment.onReloadData();
        }
    }
}
