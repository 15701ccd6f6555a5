/*
 * Ends the collect flow after its quantity update succeeds by telling the parent's listener that
 * the cart changed. It passes null content, since this response is read only as a plain BaseDTO.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class CollectQuantityCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CollectItemCallback parent;

    CollectQuantityCallback(CollectItemCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (this.parent.callback != null) {
            this.parent.callback.onCartInfoChanged(true, null);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
