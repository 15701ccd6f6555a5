/*
 * Handles the manual version check for UpdateClickListener. It re-enables the update button when
 * the request starts and shows a toast for errors, alerts and the no-update case. Otherwise it
 * opens AppUpdateDownloader's update dialog over the listener's activity.
 */
package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.VersionInfo;
import com.mia.miababy.utils.AppUtils;

final class VersionCheckCallback extends ApiCallbacks.ResponseCallback<VersionInfo> {

    final UpdateClickListener clickListener;

    VersionCheckCallback(UpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);

        VersionInfo info = (VersionInfo) dto;

        // A missing response, a missing version or hasUpdate() returning false all count as
        // already up to date.
        if (info == null || info.version == null || !info.version.hasUpdate()) {
            AppUtils.showToast(R.string.version_last_tip);
        } else {
            new AppUpdateDownloader(this.clickListener.activity, info.version).showUpdateDialog();
        }
    }

    @Override
    public void onStart() {
        this.clickListener.activity.updateButton.setClickable(true);
    }

    @Override
    public void onAlert(BaseDTO dto) {
        AppUtils.showToast(dto.alert);
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
