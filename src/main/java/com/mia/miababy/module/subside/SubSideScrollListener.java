/*
 * Passes every vertical scroll offset of the consecutive scroller to the activity's
 * updateHeaderAlpha; the header callback attaches it only when banners are shown.
 */
package com.mia.miababy.module.subside;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

final class SubSideScrollListener implements ConsecutiveScrollerLayout.OnScrollChangeListener {

    SubSideScrollListener(SubSideListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(int scrollY) {
        SubSideListActivity.updateHeaderAlpha(activity, scrollY);
    }

    final SubSideListActivity activity;
}
