/*
 * Button handler for the login-expired dialog that dismisses the dialog and brings LoginActivity
 * to the front.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.mia.miababy.module.account.login.LoginActivity;

final class GoToLoginListener implements DialogInterface.OnClickListener {

    final Activity activity;

    GoToLoginListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // setFlags replaces any earlier flags, then SINGLE_TOP is added. Together with CLEAR_TOP,
        // this means an existing LoginActivity in the task has the activities above it removed and
        // receives the intent itself instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
