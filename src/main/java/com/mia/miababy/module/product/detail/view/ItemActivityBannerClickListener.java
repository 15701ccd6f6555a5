/*
 * Click listener for the product detail activity banner that records a banner click event and
 * opens the banner image's url, using the same url string for both.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class ItemActivityBannerClickListener implements View.OnClickListener {
    final ItemActivityBannerView bannerView;

    ItemActivityBannerClickListener(ItemActivityBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onClick(View v) {
        // An empty url returns early, so nothing is tracked and no page is opened.
        if (TextUtils.isEmpty(bannerView.activityData.image.url)) {
            return;
        }
        EventTracker.onEventProductDetailBannerClick(bannerView.activityData.image.url);
        ActivityLauncher.openUrl(bannerView.getContext(), bannerView.activityData.image.url);
    }
}
