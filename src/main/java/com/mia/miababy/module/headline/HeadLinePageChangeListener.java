/*
 * Responds when the user selects a page in the channel pager. It stores the index in the activity
 * and, once the grid adapter exists, logs a tab click for that channel. It then redraws the grid.
 * Scroll and scroll-state events are ignored.
 */
package com.mia.miababy.module.headline;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.HeadLineChannel;
import com.mia.miababy.utils.analytics.EventTracker;

final class HeadLinePageChangeListener implements ViewPager.OnPageChangeListener {
    final HeadLineHomeActivity activity;

    HeadLinePageChangeListener(HeadLineHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int status) {

    }

    @Override
    public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int index) {
        activity.selectedPosition = index;
        if (activity.gridAdapter != null) {
            // The index can be used in the grid because both adapters are built from the same
            // channel list in HeadLineChannelCallback.
            HeadLineChannel channel = (HeadLineChannel) activity.gridAdapter.getItem(index);
            EventTracker.onEventHeadlineTabClick(channel.id);
            activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
