package com.mia.miababy.module.setting;

import android.content.DialogInterface;

final class LogoutConfirmClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    LogoutConfirmClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingActivity.requestLogout(this.activity);
    }
}
