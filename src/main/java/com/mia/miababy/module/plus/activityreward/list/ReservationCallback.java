/*
 * Handles the reply to a reminder reservation for one reward. It shows the server's alert as a
 * toast, or a fixed confirmation when there is none. It then marks the reward's button as reserved
 * and redraws it on the list item.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.utils.AppUtils;

final class ReservationCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ActivityRewardItem item;
    final PlusSalesReward reward;

    ReservationCallback(ActivityRewardItem item, PlusSalesReward reward) {
        this.item = item;
        this.reward = reward;
    }

    @Override
    public final void onData(BaseDTO data) {
        super.onData(data);
        if (!TextUtils.isEmpty(data.alert)) {
            AppUtils.showToast(data.alert);
        } else {
            AppUtils.showToast("已成功预约提醒");
        }
        // The button model is changed in place on the shared reward, so updateButton below reads
        // the new message and words.
        this.reward.reward_button.message = 1;
        this.reward.reward_button.reward_words = "已成功预约提醒";
        this.item.updateButton(this.reward.reward_status, this.reward.permission, this.reward.reward_button);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.item.requesting = false;
    }
}
