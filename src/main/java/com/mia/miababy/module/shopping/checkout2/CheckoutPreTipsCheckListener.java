/*
 * Passes the presell tips row's toggle state to the row's adapter listener through
 * onRedbagToggled. The listener is read on each change, so it can be set after construction.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.widget.CompoundButton;

final class CheckoutPreTipsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CheckoutPreTipsItem item;

    CheckoutPreTipsCheckListener(CheckoutPreTipsItem item) {
        super();
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        this.item.listener.onRedbagToggled(isChecked);
    }
}
