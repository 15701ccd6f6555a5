/*
 * Submits the AddressActivity form: once checkForm passes, it either changes an order's address or
 * saves the address, depending on fromUpdateOrder.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final AddressActivity activity;

    SubmitClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Blocked before validation so repeated taps cannot submit twice; re-enabled below when
        // validation fails, and on the request path by callbacks such as UpdateAddressCallback.
        this.activity.mHeader.getRightButton().setClickable(false);
        if (AddressActivity.checkForm(this.activity)) {
            if (activity.fromUpdateOrder) {
                AddressActivity.updateOrderAddress(this.activity);
            } else {
                activity.saveAddress();
            }
        } else {
            activity.mHeader.getRightButton().setClickable(true);
        }
    }

}
