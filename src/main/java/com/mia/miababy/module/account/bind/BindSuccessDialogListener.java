package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

/**
 * The bind-success dialog's only button closes the bind screen.
 */
final class BindSuccessDialogListener implements DialogInterface.OnClickListener {
    final BindMobileActivity activity;

    BindSuccessDialogListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
