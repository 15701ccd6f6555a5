/*
 * Continue button listener that closes the dialog and resumes payment through the callback,
 * choosing the overload by where the error arose.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

final class ErrorContinueListener implements DialogInterface.OnClickListener {

    final CheckoutErroHandleUtil.From from;
    final CheckoutDialogs.CheckoutDialogCallback callback;

    ErrorContinueListener(CheckoutErroHandleUtil.From from, CheckoutDialogs.CheckoutDialogCallback callback) {
        this.from = from;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface i, int j) {
        i.dismiss();
        // Create calls continuePay(true); any other from, null included, calls the no-argument
        // continuePay. A null callback does nothing beyond the dismiss.
        if(from == CheckoutErroHandleUtil.From.Create) {
            if(callback != null) {
                callback.continuePay(true);
            }
        } else {
            if(callback != null) {
                callback.continuePay();
            }
        }
    }
}
