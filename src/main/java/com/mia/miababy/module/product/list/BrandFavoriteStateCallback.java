package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

/**
 * Stores the outlet brand's collected flag and redraws the collect state.
 */
final class BrandFavoriteStateCallback extends ApiCallbacks.ResponseCallback<CheckCollectedDTO> {

    final OutletProductsActivity activity;

    BrandFavoriteStateCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        activity.brand.fancied_by_me = ((CheckCollectedDTO) dto).isCollected();
        OutletProductsActivity.updateFavoriteState(activity);
    }
}
