package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CheckoutFailCloseListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    CheckoutFailCloseListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.reloadCart();
    }
}
