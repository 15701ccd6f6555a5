/*
 * Opens the update dialog when the server reports a newer version; otherwise it continues to the
 * activity's coupon check.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.VersionInfo;
import com.mia.miababy.module.setting.AppUpdateDownloader;

/**
 * 版本更新
 */
final class HomeVersionCheckCallback extends ApiCallbacks.ResponseCallback<VersionInfo> {
    final HomeActivity activity;

    HomeVersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO obj) {
        VersionInfo info = (VersionInfo) obj;
        // A null response, a missing version and no update all take the coupon path, so from here
        // the coupon check never follows a shown update dialog.
        if (info != null && info.version != null && info.version.hasUpdate()) {
            AppUpdateDownloader updateDialog = new AppUpdateDownloader(activity, info.version);
            updateDialog.showUpdateDialog();
        } else {
            activity.checkShowCoupon();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
