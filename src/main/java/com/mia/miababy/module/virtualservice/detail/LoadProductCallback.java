package com.mia.miababy.module.virtualservice.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceProductDto;
import com.mia.miababy.utils.AppUtils;

/**
 * Loads product detail into the activity. When product data already exists, errors show a toast
 * instead of replacing the page.
 */
final class LoadProductCallback extends ApiCallbacks.ResponseCallback<ServiceProductDto> {
    final ServiceProductInfoActivity activity;

    LoadProductCallback(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDataDto) {
        // Action buttons are shown before productInfo is assigned and the views are refreshed.
        activity.showActionButtons();
        activity.productInfo = ((ServiceProductDto) baseDataDto).content;
        ServiceProductInfoActivity.showProductInfo(activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDataDto) {
        ServiceProductInfoActivity.hideActionButtons(activity);
        if (baseDataDto == null)
            return;

        // Existing data stays on screen under an alert; with no data, the alert text becomes the
        // empty state.
        if (activity.productInfo != null) {
            AppUtils.showToast(baseDataDto.alert);
        } else {
            activity.loadingView.setEmptyText(baseDataDto.alert);
            activity.loadingView.showEmpty();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        // The loading view is hidden at request start, not on completion.
        activity.loadingView.hideLoading();
        ServiceProductInfoActivity.clearLoading(activity);
    }

    @Override
    public final void onError(VolleyError error) {
        ServiceProductInfoActivity.hideActionButtons(activity);
        if (activity.productInfo == null) {
            activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

}
