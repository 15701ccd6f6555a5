/*
 * Handles the server reply after the baby info is saved. It shows the reply's message as a toast
 * and, when the activity's server info carries a non-empty url, opens that url and closes the
 * activity.
 */
package com.mia.miababy.module.account.baby;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class ChannelSaveCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final HomeChannelBabyInfoActivity activity;

    ChannelSaveCallback(HomeChannelBabyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        AppUtils.showToast(dto.msg);
        // With no server info or an empty url, the activity stays open after the toast.
        if((this.activity.serverInfo != null) && (!TextUtils.isEmpty(this.activity.serverInfo.url))) {
            ActivityLauncher.openUrl(this.activity, this.activity.serverInfo.url);
            this.activity.finish();
        }
    }
}
