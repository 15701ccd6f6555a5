package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CheckoutFailConfirmListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    CheckoutFailConfirmListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reload is started before the dialog closes.
        fragment.loadCartInfo(true);
        dialog.dismiss();
    }
}
