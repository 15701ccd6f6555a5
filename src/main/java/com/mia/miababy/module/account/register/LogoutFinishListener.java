/*
 * Confirm handler for the phone-in-use dialog. It cancels the dialog, records the country code and
 * phone through UserApi.logPhone, opens the login screen through openLoginWithoutWeChat, and
 * finishes the current activity.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

final class LogoutFinishListener implements DialogInterface.OnClickListener {

    final MYAlertDialog dialog;
    /**
     * showPhoneInUseDialog fills code and content with its countryCode and user_phone arguments,
     * in that order, and they reach logPhone in the same order.
     */
    final String code;
    final String content;
    final Activity activity;

    LogoutFinishListener(MYAlertDialog dialog, String code, String content, Activity activity) {
        this.dialog = dialog;
        this.code = code;
        this.content = content;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.cancel();
        UserApi.logPhone(code, content);
        ActivityLauncher.openLoginWithoutWeChat(activity);
        activity.finish();
    }
}
