package com.mia.miababy.module.product.brand;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandInfoDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Loads brand info for the old detail page; the share button is visible only when share info is
 * present.
 */
final class BrandInfoCallback extends ApiCallbacks.ResponseCallback<BrandInfoDTO> {
    final BrandDetailActivityOld activity;

    BrandInfoCallback(BrandDetailActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        final BrandInfoDTO result = (BrandInfoDTO) dto;

        if (result != null && result.brand != null) {
            this.activity.brand = result.brand.item_brand_info;
            if (result.brand.share_info != null) {
                this.activity.shareContents = result.brand.share_info;
                this.activity.header.getRightButton().setVisibility(View.VISIBLE);
            } else {
                this.activity.header.getRightButton().setVisibility(View.GONE);
            }

            BrandDetailActivityOld.refreshHeader(activity);

            // The recommend section is built from the same response.
            activity.showBrandInfo(result.brand.recommend_info, result.brand.recommend_brand_id);
        }

    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Alerts show the empty page, using the server's text when there is any.
        this.activity.pageLoadingView.showEmpty();
        if (dto != null && dto.alert != null) {
            this.activity.pageLoadingView.setEmptyText(dto.alert);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // Uses the full error page only before the header has data; otherwise it shows a toast.
        if (this.activity.headerView.getData() == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
