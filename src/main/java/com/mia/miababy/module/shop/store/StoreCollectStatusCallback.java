package com.mia.miababy.module.shop.store;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

/**
 * 该店是否已收藏回调
 */
final class StoreCollectStatusCallback extends ApiCallbacks.ResponseCallback<CheckCollectedDTO> {

    final StoreMainActivity activity;

    StoreCollectStatusCallback(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // This assumes storeData, its content and store_info are already filled in; otherwise it
        // throws before the view is refreshed.
        this.activity.storeData.content.store_info.collection_by_me = ((CheckCollectedDTO)baseDTO).isCollected();

        this.activity.updateCollectState();

    }
}
