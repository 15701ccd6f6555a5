/*
 * Reports a successful quantity update from CartRequests.updateQuantity to the listener as a
 * change with null content; alerts go to the base class unchanged.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.cart.CartListAdapter.CartActionListener;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class UpdateQuantityCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CartActionListener callback;

    UpdateQuantityCallback(CartActionListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // A null listener is allowed, and the success is then not reported.
        if (this.callback != null) {
            this.callback.onCartInfoChanged(true, null);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
