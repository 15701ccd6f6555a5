/*
 * Receives the check-collected result for the shown brand and copies its isCollected value into
 * the activity's brand.fancied_by_me. It then asks the activity to refresh its favorite display.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class BrandDetailCollectCallback extends ApiCallbacks.ResponseCallback<CheckCollectedDTO> {
    final BrandDetailActivity activity;

    BrandDetailCollectCallback(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        activity.brand.fancied_by_me = ((CheckCollectedDTO )dto).isCollected();
        BrandDetailActivity.updateFavoriteState(activity);
    }
}
