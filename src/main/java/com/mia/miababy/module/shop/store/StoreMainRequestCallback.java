/*
 * Callback for the main store request. It stores the response on the activity as storeData and
 * switches the page view between content, empty and network-error states. It then hands binding to
 * bindStoreData. onStart ends the pull-to-refresh animation and clears isLoading. onAlert reuses
 * onStart, then also hides the bottom bar and the header's right button.
 */
package com.mia.miababy.module.shop.store;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.utils.AppUtils;

final class StoreMainRequestCallback extends ApiCallbacks.ResponseCallback<StoreMainDTO> {

    final StoreMainActivity activity;

    StoreMainRequestCallback(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        this.activity.storeData = (StoreMainDTO) baseDTO;
        // A null response shows the empty view instead of content. bindStoreData is called in both
        // branches, including when storeData is null.
        if(this.activity.storeData != null) {
            this.activity.pageView.showContent();
        } else {
            if(baseDTO != null && baseDTO.alert != null) {
                this.activity.pageView.setEmptyText(baseDTO.alert);
            }

            this.activity.pageView.showEmpty();
        }

        this.activity.bindStoreData();
    }

    @Override
    public final void onStart() {
        super.onStart();

        this.activity.listView.onRefreshComplete();
        this.activity.isLoading = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if(baseDTO != null) {
            // Calling onStart here stops the refresh animation and clears isLoading before the
            // alert text replaces the page with the empty view.
            this.onStart();
            this.activity.pageView.setEmptyText(baseDTO.alert);
            this.activity.pageView.showEmpty();
            this.activity.bottomBar.setVisibility(View.GONE);

            this.activity.mHeader.getRightButton().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);

        this.activity.isLoading = false;

        // Without earlier data, the whole page shows the network error. With data already on
        // screen, only a toast appears and the loaded content stays visible.
        if(this.activity.storeData == null) {
            this.activity.pageView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
