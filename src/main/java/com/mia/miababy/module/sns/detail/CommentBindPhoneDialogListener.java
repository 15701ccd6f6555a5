/*
 * Dialog button handler that opens the bind-mobile screen using the activity held by the owning
 * comment submit callback, then dismisses the dialog; which is ignored.
 */
package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class CommentBindPhoneDialogListener implements DialogInterface.OnClickListener {
    final CommentSubmitCallback parent;

    CommentBindPhoneDialogListener(CommentSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityLauncher.openBindMobile(parent.activity);
        dialogInterface.dismiss();
    }
}
