package com.mia.miababy.module.product.brand;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Result of a favorite action; on success the favorite view is refreshed.
 */
final class BrandFancyCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BrandDetailActivity activity;
    final View view;

    BrandFancyCallback(BrandDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        BrandDetailActivity.updateFavoriteState(activity);
    }

    @Override
    public final void onStart() {
        // Makes the button clickable again after the request, whatever the outcome.
        this.view.setClickable(true);
    }
}
