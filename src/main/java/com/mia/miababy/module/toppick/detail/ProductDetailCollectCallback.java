/*
 * Callback for the collect request of ProductDetailActivity: onStart enables the header's right
 * button again, and a successful response makes the activity run loadExtraInfo again.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;

final class ProductDetailCollectCallback extends ApiCallbacks.ResponseCallback<CollectResult> {
    final ProductDetailActivity activity;

    ProductDetailCollectCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.mHeader.getRightButton().setEnabled(true);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.loadExtraInfo();
    }
}
