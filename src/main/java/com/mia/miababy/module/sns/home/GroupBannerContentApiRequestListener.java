package com.mia.miababy.module.sns.home;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupBannerDto;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * Same banner build as GroupBannerCallback, but reading the list from the reply's content; errors
 * are not shown.
 */
final class GroupBannerContentApiRequestListener extends ApiCallbacks.ResponseCallback {

    final MYGroupBannerView view;

    GroupBannerContentApiRequestListener(MYGroupBannerView view) {
        this.view = view;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        GroupBannerDto dto = (GroupBannerDto) data;
        ArrayList<MYBannerInfo> banner = dto.content.banner_info;

        // Assumes content and banner_info are non-null; only an empty list resets the view.
        if (banner.isEmpty()) {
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

        this.view.setBannerRatio(banner.get(0).pic.getWidth(), banner.get(0).pic.getHeight());
        // Above two banners, neighbours peek in with a 10dp gap; otherwise pages fill the width.
        if (banner.size() > 2) {
            this.view.setPagePadding(this.view.bannerHeight, this.view.loading ? 0 : UiUtils.dpToPx(10), this.view.bannerHeight, 0);
            this.view.setPageSpace(UiUtils.dpToPx(10));
        } else {
            this.view.setPagePadding(0, 0, 0, 0);
            this.view.setPageSpace(0);
        }

        if (this.view.onRequestSuccessListener != null) {
            // the listener gets no callback here
            banner.size();
        }

        this.view.realRefreshBanner();
    }
}
