/*
 * Cancel button handler for the delete confirmation dialog that only dismisses the dialog and
 * never uses its stored item listener.
 */
package com.mia.miababy.module.personal.certify;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final CertifyListItemListener listener;

    DeleteCancelListener(CertifyListItemListener certifyItemActionHandler) {
        this.listener = certifyItemActionHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
