/*
 * Forwards the checked state of a balance row's switch to that row's adapter listener through
 * onCouponToggled. The checkout screen can then react to the switch.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.widget.CompoundButton;

final class CheckoutBalanceSwitchListener implements CompoundButton.OnCheckedChangeListener{

    final CheckoutBalanceItem balanceItem;

    CheckoutBalanceSwitchListener(CheckoutBalanceItem item) {
        super();
        this.balanceItem = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        this.balanceItem.listener.onCouponToggled(isChecked);
    }
}
