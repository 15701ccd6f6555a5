/*
 * Handles a tap on one banner slide. It records a click event with the banner's URL, sends the
 * banner's click-monitoring URLs, and then opens that URL with the context held by the strategy's
 * header view.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.analytics.TrackingSender;

final class BannerClickListener implements View.OnClickListener {
    /**
     * The strategy that built this listener; only the context of its header view is read.
     */
    final BannerImageStrategy strategy;
    final Object banner;

    BannerClickListener(BannerImageStrategy strategy, Object banner) {
        super();
        this.strategy = strategy;
        this.banner = banner;
    }

    public final void onClick(View v) {
        EventTracker.onEventBannerClick(2033, ((MYBannerInfo) this.banner).url);
        TrackingSender.sendMonitorUrls(((MYBannerInfo) this.banner).track_url_click);
        ActivityLauncher.openUrl(this.strategy.headerView.context, ((MYBannerInfo) this.banner).url);
    }
}
