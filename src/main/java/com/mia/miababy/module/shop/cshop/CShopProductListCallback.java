/*
 * Receives product-list replies for the fragment and passes successful ones to
 * CShopFragment.handleProductList. Errors and alerts show the full-page network error while the
 * adapter is still empty, so the user gets a retry screen instead of a blank list. When items are
 * already shown, the base callback handles it and the list stays visible.
 */
package com.mia.miababy.module.shop.cshop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopProductListDTO;

final class CShopProductListCallback extends ApiCallbacks.ResponseCallback<CShopProductListDTO> {
    final CShopFragment fragment;

    CShopProductListCallback(CShopFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        super.onSuccess(response);
        CShopFragment.handleProductList(this.fragment, response);
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The refresh indicator is stopped as soon as this request starts, not when its reply
        // arrives.
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onAlert(dto);
        }
    }
}
