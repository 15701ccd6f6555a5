/*
 * Dialog button handler whose click dismisses the alert dialog it was built with. PublishCallback
 * attaches it as the confirm button of a server alert.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class AlertOkListener implements DialogInterface.OnClickListener {
    final PublishCallback parent;
    final MYAlertDialog dialog;

    AlertOkListener(PublishCallback parent, MYAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }
}
