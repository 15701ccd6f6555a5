/*
 * Dialog click handler that only dismisses the MYAlertDialog it was built with; the
 * SensitiveWordsCallback stored in outer is not read by this class.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final SensitiveWordsCallback outer;

    final MYAlertDialog dialog;
    DismissDialogListener(SensitiveWordsCallback picker, MYAlertDialog dialog) {
        this.outer = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
