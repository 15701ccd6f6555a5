/*
 * Re-enables the brand header's collect button in onStart and, when the response succeeds, has the
 * header view redraw its collect state.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class BrandHeaderRequestCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final OutletBrandHeaderView view;

    BrandHeaderRequestCallback(OutletBrandHeaderView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        view.refreshCollectState();
    }

    @Override
    public void onStart() {
        view.collectButton.setClickable(true);
    }
}
