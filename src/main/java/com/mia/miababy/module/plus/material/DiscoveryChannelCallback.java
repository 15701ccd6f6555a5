/*
 * Handles the discovery channel request. On data it stores the channel list on DiscoveryFragment,
 * shows the content, attaches the pager adapter and binds the tab strip to the pager. On a network
 * error it switches the loading view to its network-error state.
 */
package com.mia.miababy.module.plus.material;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;

final class DiscoveryChannelCallback extends ApiCallbacks.ResponseCallback {

    final DiscoveryFragment fragment;

    DiscoveryChannelCallback(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        CollectGroupList dto = (CollectGroupList) data;
        // If any link on the DTO path is null, nothing changes, so the loading view stays in
        // whatever state it already had.
        if (dto != null && dto.content != null && dto.content.channel_list != null) {
            fragment.channels = dto.content.channel_list;
            fragment.loadingView.showContent();
            // The adapter is attached to the pager before the tab strip is bound to that pager,
            // and both happen only after the channels are stored.
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            fragment.tabStrip.setViewPager(fragment.viewPager);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        fragment.loadingView.showNetworkError();
    }
}
