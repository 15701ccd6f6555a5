/*
 * Receives a new-message push from the server and, when it has content, asks the home activity to
 * send a notification.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeNewsPushDTO;

/**
 * 新消息通知弹层
 */
final class HomeNewsPushCallback extends ApiCallbacks.ResponseCallback {
    final HomeActivity activity;

    HomeNewsPushCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO obj) {
        HomeNewsPushDTO dto = (HomeNewsPushDTO) obj;
        // The base handler runs after the cast and before the content check.
        super.onData(obj);
        if (dto.content != null) {
            activity.sendNotification(dto.content);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
