/*
 * Handles the response to the brand shop detail request. On success it copies the detail content
 * and its share info into the activity, sets the header title, rebuilds the one-entry detail list
 * and binds the header view. Only then does it start the hot-sale and category requests, so those
 * two loads always follow a finished detail response. A failure or alert shows the full-page
 * network error while nothing is on screen, and a toast otherwise.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.utils.AppUtils;

final class BrandShopDetailCallback extends ApiCallbacks.ResponseCallback {
    final BrandShopDetailActivity activity;

    BrandShopDetailCallback(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BrandShopDetailDTO brandShopDetailDTO = (BrandShopDetailDTO) baseDTO;
        // Only a non-null DTO with content replaces detailInfo and shareInfo; otherwise both keep
        // the values the activity already held. The content is stamped with the activity's own
        // brandId, not one taken from the response.
        if (!(brandShopDetailDTO == null || brandShopDetailDTO.content == null)) {
            this.activity.detailInfo = brandShopDetailDTO.content;
            this.activity.detailInfo.brandId = this.activity.brandId;
            this.activity.shareInfo = brandShopDetailDTO.content.shareInfo;
            // The share card reuses the brand's logo, name and sub-brand name as its icon,
            // nickname and content.
            this.activity.shareInfo.icon = brandShopDetailDTO.content.brandLogo;
            this.activity.shareInfo.nickname = brandShopDetailDTO.content.brandName;
            this.activity.shareInfo.content = brandShopDetailDTO.content.subBrandName;
            this.activity.mCommonHeader.getTitleTextView().setText(brandShopDetailDTO.content.brandName);
        }
        // The share button shows only when share info exists.
        this.activity.mCommonHeader.getRightButton().setVisibility(this.activity.shareInfo == null ? View.GONE : View.VISIBLE);
        // Clearing first makes a reload replace the single detail entry instead of adding a second
        // one.
        this.activity.detailItems.clear();
        this.activity.detailItems.add(brandShopDetailDTO.content);
        this.activity.headerView.bindData(this.activity.detailInfo);
        this.activity.detailAdapter.notifyDataSetChanged();
        BrandShopDetailActivity.loadHotSale(this.activity);
        BrandShopDetailActivity.loadCategoryList(this.activity);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // An empty detail list means nothing has been shown yet, so the whole page switches to its
        // error state; otherwise the shown content stays and only a toast appears.
        if (this.activity.detailItems.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert response takes the same path as a network failure.
        onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
