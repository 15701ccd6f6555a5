package com.mia.miababy.module.sns.home;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * Builds banner pages for the view's banner type and records display stats for each ad banner.
 */
final class GroupBannerApiRequestListener extends ApiCallbacks.ResponseCallback {

    final MYGroupBannerView view;

    GroupBannerApiRequestListener(MYGroupBannerView view) {
        this.view = view;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        Banner data = (Banner) baseDto;
        ArrayList<MYBannerInfo> banner = data.getBanners(this.view.getBannerType());

        // No banners resets the view, and no layout or tracking happens.
        if (banner == null || banner.isEmpty()) {
            this.view.resetBannerData(null);
            return;
        }
        this.view.mBanners = new ArrayList<>();
        for (MYBannerInfo info : banner) {
            this.view.mBanners.add(MYBannerData.fromBannerInfo(info));
            if(info.isAd()) {
                AdTracker.trackAdUrl(info.ad_code_display);
                EventTracker.onEventAdStatDisplay("group_banner", info.ad_code_display);
            }
        }

        // The aspect ratio comes from the first banner image only.
        this.view.setBannerRatio(banner.get(0).pic.getWidth(), banner.get(0).pic.getHeight());
        // More than two banners show neighbouring pages peeking in, with 10dp gaps; the top
        // padding is 0 while loading.
        if (banner.size() > 2) {
            this.view.setPagePadding(this.view.bannerHeight, this.view.loading ? 0 : UiUtils.dpToPx(10), this.view.bannerHeight, 0);
            this.view.setPageSpace(UiUtils.dpToPx(10));
        } else {
            this.view.setPagePadding(0, 0, 0, 0);
            this.view.setPageSpace(0);
        }

        // The listener is checked but never invoked.
        if (this.view.onRequestSuccessListener != null) {
            // the listener gets no callback here
            banner.size();
        }

        this.view.realRefreshBanner();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // Alerts are routed into onSuccess, so an alert reply is still treated as banner data.
        this.onSuccess(data);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
