/*
 * Confirm handler of the wrong-items dialog from CartCheckoutCallback: it closes the dialog and
 * calls fragment.checkout(false) again.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class WrongItemsDialogListener implements DialogInterface.OnClickListener {
    final CartCheckoutCallback callback;

    WrongItemsDialogListener(CartCheckoutCallback checkoutCallback) {
        this.callback = checkoutCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog skips both the dismissal and the checkout call.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
            this.callback.fragment.checkout(false);
        }
    }
}
