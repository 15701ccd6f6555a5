/*
 * Handles the reply to a reminder-booking request from the detail screen. It toasts the server's
 * alert text, or a fixed success message when there is none. It then marks the loaded reward's
 * button as booked and redraws it through the activity's updateButton.
 */
package com.mia.miababy.module.plus.activityreward.detail;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class AppointmentCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final PlusActivityDetailActivity activity;

    AppointmentCallback(PlusActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        super.onData(dto);
        if (!TextUtils.isEmpty(dto.alert)) {
            AppUtils.showToast(dto.alert);
        } else {
            AppUtils.showToast("已成功预约提醒");
        }
        // Patching the stored button model in place lets updateButton redraw the button without a
        // fresh detail load.
        this.activity.reward.reward_button.message = 1;
        this.activity.reward.reward_button.reward_words = "已成功预约提醒";
        PlusActivityDetailActivity plusActivityDetailActivity = this.activity;
        plusActivityDetailActivity.updateButton(plusActivityDetailActivity.reward.reward_status, this.activity.reward.permission, this.activity.reward.reward_button);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
    }
}
