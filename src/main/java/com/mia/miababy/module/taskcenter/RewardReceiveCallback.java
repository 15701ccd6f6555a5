/*
 * Shows the reward dialog once a box reward has been claimed. It combines the server's reward
 * items and tips with the status and position captured when the request was made.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterReceiveRewardDTO;
import com.mia.miababy.model.TaskCenterReceiveReward;
import com.mia.miababy.model.TaskCenterRewardInfo;

final class RewardReceiveCallback extends ApiCallbacks.ResponseCallback {
    final TaskCenterBoxView boxView;
    final int position;
    final TaskReceiveDialog rewardDialog;
    final TaskCenterRewardInfo rewardInfo;

    RewardReceiveCallback(TaskCenterBoxView boxView, TaskReceiveDialog rewardDialog, TaskCenterRewardInfo rewardInfo, int position) {
        this.boxView = boxView;
        this.rewardDialog = rewardDialog;
        this.rewardInfo = rewardInfo;
        this.position = position;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // This local shadows the field: the local is the server's reply, while this.rewardInfo is
        // the box entry passed to the constructor.
        TaskCenterReceiveReward rewardInfo = ((TaskCenterReceiveRewardDTO) baseDTO).content;
        // A reply without content shows nothing.
        if (rewardInfo != null) {
            this.rewardDialog.showReward(rewardInfo.reward_items, rewardInfo.tips, this.rewardInfo.status, this.position);
            this.rewardDialog.show();
        }
    }
}
