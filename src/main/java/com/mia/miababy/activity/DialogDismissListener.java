package com.mia.miababy.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final GrouponDetailActivty activity;

    DialogDismissListener(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.isDialogShowing = false;
    }
}
