package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserMiBeanDto;

/**
 * Shows the user's mibean count and level; a failure shows the page's error.
 */
final class MibeanInfoCallback extends ApiCallbacks.ResponseCallback<UserMiBeanDto> {
    final MibeanActivity activity;

    MibeanInfoCallback(MibeanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(UserMiBeanDto dto) {
        if (dto.content == null) {
            activity.loadingView.showNetworkError();
            return;
        }
        activity.mibeanInfo = dto.content;
        MibeanActivity.bindMibeanInfo(activity);
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.loadingView.showNetworkError();
    }
}
