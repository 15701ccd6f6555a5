package com.mia.miababy.module.setting;

import com.mia.miababy.uiwidget.MYProgressDialog;

final class DismissProgressRunnable implements Runnable {

    final SettingActivity activity;
    final MYProgressDialog dialog;

    DismissProgressRunnable(final SettingActivity activity, final MYProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
