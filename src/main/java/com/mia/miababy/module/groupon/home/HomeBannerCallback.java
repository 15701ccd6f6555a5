/*
 * Applies the home banner response to the groupon home fragment. On data it shows the content,
 * stores the DTO, rebuilds the header items, and only then requests notices. On failure it shows a
 * full-page error when the list is empty and a toast otherwise.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeBannerDTO;
import com.mia.miababy.utils.AppUtils;

final class HomeBannerCallback extends ApiCallbacks.ResponseCallback<GrouponHomeBannerDTO> {
    final GrouponHomeFragment fragment;

    HomeBannerCallback(GrouponHomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onData(GrouponHomeBannerDTO data) {
        super.onData(data);
        this.fragment.pageView.showContent();
        this.fragment.homeData = data;
        this.fragment.buildHeaderItems();

        // Notices are requested after the header is built from homeData, so this chain runs only
        // after a successful banner load.
        this.fragment.requestNotices();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.listView.refreshComplete();
        this.fragment.requesting = false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        if (this.fragment.items.isEmpty()) {
            this.onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        this.fragment.pageView.showNetworkError();
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
