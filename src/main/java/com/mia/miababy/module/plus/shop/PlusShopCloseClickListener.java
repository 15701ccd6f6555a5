/*
 * Closes the PlusShopFragment's dialog field when the attached view is clicked; that field must be
 * set before any click arrives.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;

final class PlusShopCloseClickListener implements View.OnClickListener {
    final PlusShopFragment fragment;

    PlusShopCloseClickListener(PlusShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dialog.dismiss();
    }
}
