package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;

/** The favorite (collect) toggle of the product page: re-enables the button. */
final class BuyResultCallback extends ApiCallbacks.ResponseCallback<CollectResult> {
    final ProductDetailActivity activity;

    BuyResultCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(CollectResult dto) {
        this.activity.mHeader.getRightButton().setEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        this.activity.mHeader.getRightButton().setEnabled(true);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.mHeader.getRightButton().setEnabled(true);
    }
}
