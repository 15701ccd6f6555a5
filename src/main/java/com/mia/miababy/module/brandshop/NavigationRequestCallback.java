/*
 * Handles the navigation response for BrandShopListActivity: it stores the share info, shows the
 * header's right button only when share info is present, and passes the navigation list on. Errors
 * and alerts show a full-page network error while the activity has no navigation entries, and
 * otherwise only a toast, so tabs already loaded stay visible.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopNavigationDTO;
import com.mia.miababy.utils.AppUtils;

final class NavigationRequestCallback extends ApiCallbacks.ResponseCallback {

    final BrandShopListActivity activity;

    NavigationRequestCallback(BrandShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        BrandShopNavigationDTO dto = (BrandShopNavigationDTO) data;
        this.activity.mPageLoadingView.showContent();
        this.activity.shareInfo = dto.content.shareInfo;
        // GONE rather than INVISIBLE, so the hidden button takes no space in the header.
        this.activity.mCommonHeader.getRightButton().setVisibility(this.activity.shareInfo == null ? View.GONE : View.VISIBLE);
        this.activity.setNavigationInfos(dto.content.navigationList);
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.navigationInfos.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.onError((VolleyError)null);
    }
}
