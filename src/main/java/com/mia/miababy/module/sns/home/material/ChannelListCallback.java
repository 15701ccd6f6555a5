/*
 * Handles the channel-list response for SNSHomeMaterialFragment. Data builds the channel tabs,
 * while login expiry, alerts and errors all switch its loading view to the network-error state,
 * whose retry reloads the channels.
 */
package com.mia.miababy.module.sns.home.material;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupPluschannelDto;

final class ChannelListCallback extends ApiCallbacks.ResponseCallback {
    final SNSHomeMaterialFragment fragment;

    ChannelListCallback(SNSHomeMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The response must be a GroupPluschannelDto; any other type fails this cast.
        GroupPluschannelDto data = (GroupPluschannelDto) baseDTO;
        super.onData(data);

        fragment.showChannels(data.content.channel_list);
        // The whole DTO is kept so that every channel page is created with the banner data it
        // carries.
        fragment.pluschannel = data;
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        fragment.loadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        fragment.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.loadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the flag that loadChannels sets, so a later loadChannels call is not skipped.
        fragment.requesting = false;
    }
}
