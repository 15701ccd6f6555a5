/*
 * Routes a protocol row's toggle to the adapter listener according to the protocol type. Type 0,
 * which CheckoutListBuilder sets on pro_protocol, calls onBalanceToggled. Any other type calls
 * onPlusToggled.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.widget.CompoundButton;

final class CheckoutPackageCheckListener implements CompoundButton.OnCheckedChangeListener{

    final CheckoutPackageItem item;

    CheckoutPackageCheckListener(CheckoutPackageItem item) {
        super();
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if(item.protocol.type == 0) {
            this.item.listener.onBalanceToggled(isChecked);
        }else{
            this.item.listener.onPlusToggled(isChecked);
        }
    }
}
