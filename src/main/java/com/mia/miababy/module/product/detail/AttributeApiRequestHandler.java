package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductParams;

/** The attribute list of the attribute tab. */
final class AttributeApiRequestHandler extends ApiCallbacks.ResponseCallback<ProductParams> {
    final ProductAttributeFragment fragment;

    AttributeApiRequestHandler(ProductAttributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(ProductParams dto) {
        fragment.attributes = dto.attributes;
        if (fragment.attributes == null || fragment.attributes.isEmpty()) {
            fragment.loadingView.showEmpty();
            return;
        }
        fragment.loadingView.showContent();
        ProductAttributeFragment.showAttributes(fragment);
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        fragment.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.loadingView.showNetworkError();
    }
}
