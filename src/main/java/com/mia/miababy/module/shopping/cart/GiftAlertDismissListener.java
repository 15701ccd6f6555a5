package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class GiftAlertDismissListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    GiftAlertDismissListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; the fragment is held but never used.
        dialog.dismiss();
    }
}
