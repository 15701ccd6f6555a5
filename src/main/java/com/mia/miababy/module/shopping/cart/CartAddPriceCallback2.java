/*
 * Handles the reply to an add-price item request from CartAddPriceListItemView: a success notifies
 * the view's change listener, and onStart resets the view's addingToCart flag.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class CartAddPriceCallback2 extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CartAddPriceListItemView itemView;

    CartAddPriceCallback2(CartAddPriceListItemView addPriceListItemView) {
        this.itemView = addPriceListItemView;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // Passes true with no content, while the quantity callback passes false with the new
        // content.
        this.itemView.changeListener.onCartInfoChanged(true, null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.itemView.addingToCart = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
