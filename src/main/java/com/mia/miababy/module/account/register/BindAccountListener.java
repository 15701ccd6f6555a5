/*
 * Positive-button handler for the bind-account dialog. It cancels the dialog, opens the
 * bind-old-account screen with the third-party login parameters, and then finishes the calling
 * activity.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

final class BindAccountListener implements DialogInterface.OnClickListener {

    final MYAlertDialog dialog;
    final Activity activity;
    final ThreeLoginParameters threeLoginParameters;
    /**
     * showBindAccountDialog fills this with its countryCode argument, and it is passed on as the
     * source argument of openBindOldAccount.
     */
    final String source;

    BindAccountListener(MYAlertDialog dialog, Activity activity, ThreeLoginParameters threeLoginParameters, String source) {
        this.dialog = dialog;
        this.activity = activity;
        this.threeLoginParameters = threeLoginParameters;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.cancel();
        ActivityLauncher.openBindOldAccount(activity, threeLoginParameters, source);
        // Finishing comes last, after the bind screen has been launched from this activity.
        activity.finish();
    }
}
