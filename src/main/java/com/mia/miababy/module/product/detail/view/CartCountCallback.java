/*
 * Response callback for a cart count request. On success it writes the total cart count into the
 * action view. It turns off error display, and its onStart hook clears the action view's
 * requesting flag.
 */
package com.mia.miababy.module.product.detail.view;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;

final class CartCountCallback extends ApiCallbacks.ResponseCallback<ShoppingCartCount> {
    final ProductDetailActionView actionView;

    CartCountCallback(ProductDetailActionView actionView) {
        super();
        this.actionView = actionView;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // The cast holds because the callback's type parameter is ShoppingCartCount.
        ShoppingCartCount cart = (ShoppingCartCount) dto;
        actionView.setCartAmount(cart.content.getTotalCartCount());
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        actionView.requesting = false;
    }
}
