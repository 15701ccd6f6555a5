package com.mia.miababy.module.shopping.checkout;

/**
 * The checkout dialogs under the name the checkout screen and the cart use; the dialogs
 * themselves are in CheckoutDialogs.
 */
public final class CheckoutDialogHelper extends CheckoutDialogs {

    /**
     * What the checkout screen does when an error dialog lets the order go on.
     */
    public interface CheckoutCallbackListener extends CheckoutDialogs.CheckoutDialogCallback {
    }

    /**
     * What the cart does when a checkout error dialog is confirmed.
     */
    public interface CheckoutDialogCallback extends CheckoutDialogs.CheckoutDialogCallback {
    }
}
