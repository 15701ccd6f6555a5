/*
 * Dialog button listener that starts a Weixin authorization request and then closes the dialog it
 * was built with.
 */
package com.mia.miababy.module.account.login;

import android.content.DialogInterface;

import com.mia.miababy.api.WeixinLogin;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    final MYAlertDialog dialog;

    LogoutConfirmListener(LoginActivity activity, MYAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // init runs before sendAuthRequest on every click, so the request always follows setup.
        WeixinLogin.init();
        WeixinLogin.sendAuthRequest();
        this.dialog.dismiss();
    }
}
