/*
 * Handles the hot-sale request that BrandShopDetailCallback starts after the detail loads. As soon
 * as the request starts, the main page switches to its content state. Only a non-null response
 * with content reaches showHotSale. A failure shows the page error while the detail list is empty,
 * and a toast otherwise.
 */
package com.mia.miababy.module.brandshop;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandShopHotSaleDTO;
import com.mia.miababy.utils.AppUtils;

final class HotSaleCallback extends ApiCallbacks.ResponseCallback {
    final BrandShopDetailActivity activity;

    HotSaleCallback(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BrandShopHotSaleDTO brandShopHotSaleDTO = (BrandShopHotSaleDTO) baseDTO;
        if (!(brandShopHotSaleDTO == null || brandShopHotSaleDTO.content == null)) {
            BrandShopDetailActivity.showHotSale(this.activity, brandShopHotSaleDTO.content);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Because content is shown at request start, the page has already left its loading state
        // if this request then fails, and onError usually falls back to a toast since the detail
        // list is filled by then.
        this.activity.mPageLoadingView.showContent();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.detailItems.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert is handled as a network error.
        onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
