/*
 * Handles the brand detail request for ServiceBrandDetailActivity. It stops the pull-to-refresh
 * indicator when a request starts and replaces the adapter's data on success. On failure it shows
 * the full-page error only when the list has no loaded rows.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYServiceBrandDetailDTO;

final class BrandDetailCallback extends ApiCallbacks.ResponseCallback<MYServiceBrandDetailDTO> {

    final ServiceBrandDetailActivity activity;

    BrandDetailCallback(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        // Clears the error state and old rows before bindData reads the new DTO.
        activity.pageLoadingView.showContent();
        activity.updateErrorState(false);
        activity.adapter.clear();
        activity.detailDto = (MYServiceBrandDetailDTO) baseDto;
        activity.bindData();
    }

    @Override
    public final void onStart() {
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        // A count of at most one means nothing beyond a single header is loaded, so the page-level
        // error replaces the empty list. Otherwise the existing content stays and the default
        // error handling runs.
        if(activity.refreshListView.getRefreshableView().getCount() <= 1) {
            activity.updateErrorState(true);
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        if(activity.refreshListView.getRefreshableView().getCount() <= 1) {
            activity.updateErrorState(true);
        } else {
            super.onAlert(baseDto);
        }
    }
}
