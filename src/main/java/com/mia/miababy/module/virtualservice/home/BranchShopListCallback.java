/*
 * Handles the response for one page of branch shops. On success it resets the adapter when loading
 * page 0, advances the page counter, and hands the data to the activity. It then switches the page
 * between its content and empty states. On failure it shows a full-page error only when nothing is
 * listed yet.
 */
package com.mia.miababy.module.virtualservice.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYServiceBrandListDTO;

final class BranchShopListCallback extends ApiCallbacks.ResponseCallback<MYServiceBrandListDTO> {
    final ServiceBranchShopListActivity activity;

    BranchShopListCallback(ServiceBranchShopListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (activity.page == 0) {
            activity.branchAdapter.clear();
        }
        // The counter is incremented before onBranchListLoaded, so the activity already sees the
        // next page number while it handles this response.
        activity.page++;
        activity.onBranchListLoaded((MYServiceBrandListDTO) baseDTO);
        activity.pageLoadingView.showContent(!activity.branchAdapter.isEmpty());
        activity.pageLoadingView.showEmpty(activity.branchAdapter.isEmpty());
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.listView.refreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        // When rows are already shown, the base class's error handling runs instead, and the
        // loaded list stays visible.
        if (activity.branchAdapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (activity.branchAdapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }
}
