/*
 * Retry action for the channel screen's network-error view: it reloads the channel list, and that
 * reload is skipped while a request is still in flight.
 */
package com.mia.miababy.module.sns.home.material;

import com.mia.commons.widget.PageLoadingView;

final class ChannelRetryListener implements PageLoadingView.OnErrorRefreshClickListener {
    final SNSHomeMaterialFragment fragment;

    ChannelRetryListener(SNSHomeMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        fragment.loadChannels();
    }
}
