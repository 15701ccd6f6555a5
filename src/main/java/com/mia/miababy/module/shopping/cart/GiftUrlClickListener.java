/*
 * Opens the gift URL of a CartGiftBinder's row. It reads context and row at click time, so the
 * most recently bound row is used.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class GiftUrlClickListener implements View.OnClickListener {
    final CartGiftBinder binder;

    GiftUrlClickListener(CartGiftBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openUrl(this.binder.context, this.binder.row.gift_url);
    }
}
