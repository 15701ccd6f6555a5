/*
 * Re-enables the brand share view in onStart and, when the response succeeds, has the activity
 * refresh its favorite state through updateFavoriteState.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class OutletRefreshCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final OutletProductsActivity activity;

    OutletRefreshCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        OutletProductsActivity.updateFavoriteState(activity);
    }

    @Override
    public final void onStart() {
        activity.brandShareView.setClickable(true);
    }
}
