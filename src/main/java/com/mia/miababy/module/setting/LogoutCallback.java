package com.mia.miababy.module.setting;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.log.CrashReportHelper;

final class LogoutCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final SettingActivity activity;
    final MYProgressDialog dialog;

    LogoutCallback(final SettingActivity activity, final MYProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseDTO dto) {

        super.onSuccess(dto);
        SettingActivity.logout();

        ActivityLauncher.openHomeTab(this.activity, 4);
        this.activity.finish();

        CustomerServiceChat.exitChat();

        CrashReportHelper.updateUserData();

    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.loggingOut = false;
        this.dialog.dismiss();
    }
}
