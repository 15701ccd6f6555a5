package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBrand;

final class BrandCancelCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CollectBrandItem item;

    BrandCancelCallback(CollectBrandItem collectBrandItem) {
        this.item = collectBrandItem;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // On success it only reads the listener and brand; nothing is notified and the item is not
        // removed from any list.
        if (item.cancelCollectListener != null) {
            CancelCollectListener listener = item.cancelCollectListener;
            MYBrand brand = item.brand;
        }
    }
}
