/*
 * Applies the brand-detail response to BrandDetailActivity and drives its page-loading states. On
 * success it stores the brand and brand paper, then refreshes the tabs, share contents, favorite
 * state, header and title. Alerts and errors choose between the full error page and a toast.
 */
package com.mia.miababy.module.product.brand;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandInfoDTO;
import com.mia.miababy.utils.AppUtils;

final class BrandDetailInfoCallback extends ApiCallbacks.ResponseCallback<BrandInfoDTO> {
    final BrandDetailActivity activity;

    BrandDetailInfoCallback(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        final BrandInfoDTO result = (BrandInfoDTO) dto;

        // A null response or a null brand block leaves every activity field and the loading view
        // unchanged.
        if (result != null && result.brand != null) {
            this.activity.brand = result.brand.item_brand_info;
            this.activity.brandPaper = result.brand.brand_paper;

            BrandDetailActivity.updateTabs(activity);
            BrandDetailActivity.setShareContents(activity, result.brand.share_info);

            BrandDetailActivity.updateFavoriteState(activity);

            activity.headerView.bind(activity.brandId, activity.brand);

            activity.pageLoadingView.showContent();
            // The title is set only outside polymerize mode and only when the response held a
            // brand, since item_brand_info may be null here.
            if (!activity.isPolymerize() && activity.brand != null) {
                activity.commonHeader.getTitleTextView().setText(activity.brand.name);
            }
        }
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
        BrandDetailActivity.resetRequesting(activity);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        // A null brand means nothing has been shown yet, so the full network-error page appears;
        // otherwise the loaded content stays and only a toast is shown.
        if (this.activity.brand == null) {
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
