/*
 * Response callback for a collect request on the store page. A successful response makes the
 * activity refresh its collect state, and onStart makes the activity's collect view clickable
 * again.
 */
package com.mia.miababy.module.shop.store;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class StoreCollectRequestCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final StoreMainActivity activity;

    StoreCollectRequestCallback(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.updateCollectState();
    }

    @Override
    public final void onStart() {
        this.activity.collectView.setClickable(true);
    }
}
