/*
 * Copies the red-rain info onto the home activity along with its clock values.
 */
package com.mia.miababy.module.homepage.ui;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedRainInfoDTO;

/**
 * 红包雨信息
 */
final class HomeRedRainInfoCallback extends ApiCallbacks.ResponseCallback {
    final HomeActivity activity;

    HomeRedRainInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO obj) {
        RedRainInfoDTO dto = (RedRainInfoDTO) obj;
        RedRainInfoDTO.RedRainInfo info = dto.content;
        if (info != null) {
            activity.redRainInfo = info;
            // Each value is updated only when present. An empty current_time keeps the old clock.
            // A time_diff of zero or less keeps the old final countdown, so 0 leaves it unchanged
            // while 120 replaces it.
            if (!TextUtils.isEmpty(info.current_time)) {
                activity.countDownClockTime = activity.convertFullTimestamp(info.current_time);
            }
            if (info.time_diff > 0) {
                activity.finalCountDownTime = info.time_diff;
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
