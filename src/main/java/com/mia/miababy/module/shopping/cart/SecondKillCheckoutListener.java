package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class SecondKillCheckoutListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    SecondKillCheckoutListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before reloading, so the reload sees it.
        fragment.secondKillFlag = 1;
        fragment.reloadCart();
    }
}
