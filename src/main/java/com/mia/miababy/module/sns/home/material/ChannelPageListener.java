/*
 * Reports a tab-selection analytics event each time the channel pager changes page, using the id
 * and name of the channel at the selected position.
 */
package com.mia.miababy.module.sns.home.material;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.ChannelInfo;
import com.mia.miababy.utils.analytics.EventTracker;

final class ChannelPageListener extends ViewPager.SimpleOnPageChangeListener {
    final SNSHomeMaterialFragment fragment;

    ChannelPageListener(SNSHomeMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(final int position) {
        super.onPageSelected(position);
        // Pager positions index fragment.channels directly, which is the same list the pager
        // adapter builds its pages from.
        ChannelInfo info = fragment.channels.get(position);
        EventTracker.onEventMaterialTabClick(info.channel_id, info.channel_name);
    }
}
