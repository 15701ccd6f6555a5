/*
 * When a PlusUserInfoDialog is dismissed by any means, this submits plus info with empty strings
 * for all three fields. UserPlusInfoCallback then stores the returned user_plus_info in the
 * session.
 */
package com.mia.miababy.module.plus.user;

import android.content.DialogInterface;

import com.mia.miababy.api.PlusApi;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PlusUserInfoDialog dialog;

    DialogDismissListener(PlusUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // This also runs after SubmitCallback dismisses the dialog, so a successful submit is
        // followed by this second request.
        PlusApi.submitPlusInfo("", "", "", new UserPlusInfoCallback(this));
    }
}
