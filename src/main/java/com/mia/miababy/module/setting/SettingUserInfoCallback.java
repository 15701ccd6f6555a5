package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo2DTO;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;

final class SettingUserInfoCallback extends ApiCallbacks.ResponseCallback {

    final SettingActivity activity;

    SettingUserInfoCallback(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(BaseDTO dto) {

        UserInfo2DTO userInfo2DTO = (UserInfo2DTO) dto;

        if (userInfo2DTO != null && userInfo2DTO.user != null) {
            DataCache.cacheUser(userInfo2DTO.user);
            UserSession.saveUser(userInfo2DTO.user);
            this.activity.user = userInfo2DTO.user;
            SettingActivity.showUserIcon(this.activity);
        }
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }


}
