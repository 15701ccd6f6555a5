package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.checkout.CheckoutDialogHelper;

/**
 * Checkout dialog callback that reloads the cart once the user confirms.
 */
final class CheckoutErrorRetryListener implements CheckoutDialogHelper.CheckoutDialogCallback {
    final ShoppingCartFragment fragment;

    CheckoutErrorRetryListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void continuePay() {
        this.fragment.loadCartInfo(true);
    }

    /**
     * Intentionally empty; only a plain confirm triggers a reload.
     */
    @Override
    public final void continuePay(boolean b) {
    }
}
