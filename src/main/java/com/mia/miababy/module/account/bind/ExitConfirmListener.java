package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

/**
 * The exit dialog's back button: leaves the screen without changing the mobile.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ModifyBindMobileActivity activity;

    ExitConfirmListener(ModifyBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
