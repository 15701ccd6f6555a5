/*
 * Callback for requests whose response ProductDetailActivity does not read; it only turns off the
 * base class's error display through shouldShowError.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class ProductDetailEmptyCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ProductDetailActivity activity;

    ProductDetailEmptyCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
