/*
 * Cancel handler of the clear-all dialog: it only closes the dialog, so nothing is deleted.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
    final InvalidClearItemView itemView;

    ClearCancelListener(InvalidClearItemView invalidClearItemView) {
        this.itemView = invalidClearItemView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog is ignored.
        if (dialogInterface != null)
            dialogInterface.dismiss();
    }
}
