package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

/**
 * Dialog button that retries checkout with true, then closes the dialog.
 */
final class TaxTipsContinueListener implements DialogInterface.OnClickListener {
    final ShoppingCartFragment fragment;

    TaxTipsContinueListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Checkout starts before dismiss(), so the request is already under way when the dialog
        // closes.
        this.fragment.checkout(true);
        dialogInterface.dismiss();
    }
}
