/*
 * Reply handler for a store unfavorite request, created per request by
 * CollectStoreItem.cancelCollect and tied to that row.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYStoreInfo;

final class StoreCancelCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CollectStoreItem item;

    StoreCancelCallback(CollectStoreItem collectStoreItem) {
        this.item = collectStoreItem;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The base class's success handling runs first.
        super.onSuccess(baseDTO);
        if (item.cancelCollectListener != null) {
            CancelCollectListener listener = item.cancelCollectListener;
            MYStoreInfo store = item.store;
        }
    }
}
