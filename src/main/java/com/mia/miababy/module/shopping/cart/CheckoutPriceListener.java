package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.checkout.CheckoutDialogHelper;

/**
 * Checkout dialog callback that reloads the cart once the user confirms.
 */
final class CheckoutPriceListener implements CheckoutDialogHelper.CheckoutDialogCallback {
    final ShoppingCartFragment fragment;

    CheckoutPriceListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        this.fragment.loadCartInfo(true);
    }

    /**
     * Intentionally empty; only a plain confirm triggers a reload.
     */
    @Override
    public final void onConfirmWithResult(boolean b) {
    }
}
