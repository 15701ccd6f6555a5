/*
 * Handles the reply to the shop index request. On success it stores the result in the fragment's
 * indexData and goes straight on to the product-list request. On error or alert it ends the
 * pull-to-refresh and shows the full-page network error only when the adapter is empty; otherwise
 * the base callback handles it.
 */
package com.mia.miababy.module.shop.cshop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopIndexDTO;

final class CShopIndexCallback extends ApiCallbacks.ResponseCallback<CShopIndexDTO> {
    final CShopFragment fragment;

    CShopIndexCallback(CShopFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        super.onSuccess(response);
        // The cast assumes the response is the CShopIndexDTO this callback was registered for.
        this.fragment.indexData = (CShopIndexDTO) response;
        CShopFragment.requestProductList(this.fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        this.fragment.listView.onRefreshComplete();

        if (this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        CShopFragment.clearRequesting(this.fragment);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.fragment.listView.onRefreshComplete();

        if (this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onAlert(dto);
        }
    }
}
