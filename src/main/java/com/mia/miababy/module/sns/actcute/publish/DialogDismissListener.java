/*
 * Confirm-button listener for the alert shown by ActcutePublishSubmitCallback; pressing it closes
 * that alert dialog, whose progress dialog was already dismissed when the alert appeared.
 */
package com.mia.miababy.module.sns.actcute.publish;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;
    final ActcutePublishSubmitCallback callback;

    DialogDismissListener(ActcutePublishSubmitCallback callback, MYAlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
