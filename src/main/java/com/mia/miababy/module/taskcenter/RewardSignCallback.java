/*
 * Closes the progress dialog when the sign request answers, then opens a SignLuckBagDialog with
 * the result, using the reward view's context.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class RewardSignCallback extends ApiCallbacks.ResponseCallback {
    final MYProgressDialog progressDialog;
    final TaskCenterRewardView rewardView;

    RewardSignCallback(TaskCenterRewardView rewardView, MYProgressDialog progressDialog) {
        this.rewardView = rewardView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterSignResult signResult = ((TaskCenterSignResultDTO) baseDTO).content;
        SignLuckBagDialog signLuckBagDialog = new SignLuckBagDialog(this.rewardView.getContext());
        // setSignResult ignores null, so a reply without content still shows the dialog with its
        // layout's own text.
        signLuckBagDialog.setSignResult(signResult);
        signLuckBagDialog.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.progressDialog.dismiss();
    }
}
