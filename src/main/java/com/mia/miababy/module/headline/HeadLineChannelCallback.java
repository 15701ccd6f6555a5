/*
 * Handles the reply to the channel-list request for HeadLineHomeActivity. A network error or an
 * alert shows the network-error page. On data, a non-empty channel list builds the grid adapter
 * and the pager adapter from the same list, then links the tab strip to the pager. The content is
 * then shown and the pager moves to tabId if one was given. If there are no channels, the empty
 * page is shown.
 */
package com.mia.miababy.module.headline;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineChannelDto;
import com.mia.miababy.model.HeadLineChannel;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class HeadLineChannelCallback extends ApiCallbacks.ResponseCallback {
    final HeadLineHomeActivity activity;

    HeadLineChannelCallback(HeadLineHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onData(BaseDTO response) {
        HeadLineChannelDto dto = (HeadLineChannelDto) response;
        ArrayList<HeadLineChannel>channelList = dto.content.channel_list;
        HeadLineHomeActivity.ChannelPagerAdapter pagerAdapter = null;
        if(channelList != null && !channelList.isEmpty()) {
            activity.gridAdapter = activity.new ChannelGridAdapter(channelList);
            activity.categoryGrid.setAdapter(activity.gridAdapter);
            pagerAdapter = activity.new ChannelPagerAdapter(channelList, activity.getSupportFragmentManager());
            activity.viewPager.setAdapter(pagerAdapter);
            activity.tabStrip.setViewPager(activity.viewPager);
        }
        // pagerAdapter stays null when the channel list is null or empty, which leads to the empty
        // page.
        if (pagerAdapter != null && !pagerAdapter.isChannelListEmpty()) {
            activity.pageLoadingView.showContent();
            if (!TextUtils.isEmpty(activity.tabId)){
                // tabId must be a decimal integer here. Any other non-empty text makes parseInt
                // throw NumberFormatException.
                int position = Integer.parseInt(activity.tabId);
                activity.viewPager.setCurrentItem(position);
            }
            // Logs the first tab here. It is already current, so moving to it does not report a
            // selection through HeadLinePageChangeListener.
            if (TextUtils.isEmpty(activity.tabId) || "0".equals(activity.tabId)) {
                EventTracker.onEventHeadlineTabClick(((HeadLineChannel)activity.gridAdapter.getItem(0)).id);
            }
        } else {
            activity.pageLoadingView.showEmpty();
        }
    }
}
