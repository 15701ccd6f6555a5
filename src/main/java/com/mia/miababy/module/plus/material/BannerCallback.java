/*
 * Handles the response to the discovery banner request. It fills the banner's adapter with the
 * discovery-type entries from the returned Banner DTO, or hides the banner's content view when
 * there are none. It writes directly into the fields of the PlusMaterialDiscoveryBanner it was
 * built with, and returns false from the base callback's error-display check.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class BannerCallback extends ApiCallbacks.ResponseCallback {

    final PlusMaterialDiscoveryBanner banner;

    BannerCallback(PlusMaterialDiscoveryBanner banner) {
        this.banner = banner;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        // The cast assumes this callback was registered for a Banner response, so any other DTO
        // type throws ClassCastException.
        ArrayList<MYBannerInfo> dataList = ((Banner) data).getBanners(MYBannerData.BannerType.discovery);
        if(dataList != null && !dataList.isEmpty()) {
            this.banner.content.setVisibility(View.VISIBLE);
            // Clearing before adding replaces the old list rather than appending to it, so a
            // repeated request does not duplicate the banners.
            this.banner.adapter.clearBanners();
            this.banner.adapter.addBanners(dataList);
        } else {
            // A null or empty list collapses the whole banner area instead of showing an empty
            // pager.
            this.banner.content.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.banner.loading = false;
    }
}
