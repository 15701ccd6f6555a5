/*
 * Loads the return status for ReturnProgressActivity. onStart completes pull-to-refresh, clears
 * loading and hides the loader. onSuccess shows the content, passes the DTO to showReturnStatus
 * and clears needRefresh. Errors and alerts choose between the full-page error and base handling.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnStatusInfoDto;
import com.mia.miababy.utils.EventDispatcher;

final class ReturnProgressCallback extends ApiCallbacks.ResponseCallback<OrderReturnStatusInfoDto> {
    final ReturnProgressActivity activity;

    ReturnProgressCallback(ReturnProgressActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(BaseDTO baseDTO) {
        activity.pageLoading.showContent();
        activity.showReturnStatus(baseDTO);
        // Cleared only after the status is shown, so until one success every failure still falls
        // to the full-page error.
        activity.needRefresh = false;
    }

    @Override
    public final void onStart() {
        activity.listView.onRefreshComplete();
        activity.loading = false;
        activity.pageLoading.hideLoading();
    }

    @Override
    public final void onError(VolleyError error) {
        // The full-page error appears while a refresh is pending or no products are listed. For
        // example, with needRefresh false and three products, the call falls to super.onError and
        // the list stays.
        if (activity.needRefresh) {
            activity.pageLoading.showNetworkError();
        } else if (activity.adapter.getProducts().isEmpty()) {
            activity.pageLoading.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts always run base handling first, then may also cover the page with the error
        // state.
        super.onAlert(baseDTO);
        if (activity.needRefresh) {
            activity.pageLoading.showNetworkError();
        } else if (activity.adapter.getProducts().isEmpty()) {
            activity.pageLoading.showNetworkError();
        }
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.setLoginTarget(activity, 1000);
    }
}
