/*
 * Loads banner data for the monopoly detail fragment. On success it stores the banner content in
 * the fragment and calls updateBannerViews. The default error display is turned off. Alerts and
 * network errors become toasts only when banner data from an earlier load is already present, so a
 * failed first load stays silent. onStart hides the loading view.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BannerContentDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class MonopolyBannerCallback extends ApiCallbacks.ResponseCallback<BannerContentDto> {

    final MonopolyDetailFragment fragment;

    MonopolyBannerCallback(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    private void onSuccess(BannerContentDto data) {
        fragment.bannerData = data.content;
        MonopolyDetailFragment.updateBannerViews(fragment);
    }

    @Override
    public void onSuccess(BaseDTO data) {
        this.onSuccess((BannerContentDto) data);
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        // A null alert response is ignored.
        if (data == null) {
            return;
        }
        if (fragment.bannerData != null) {
            AppUtils.showToast(data.alert);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.bannerData != null) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onStart() {
        fragment.pageLoadingView.hideLoading();
    }
}
