package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
final class ErrorTipClickListener implements DialogInterface.OnClickListener {

    final AddressActivity activity;

    ErrorTipClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
