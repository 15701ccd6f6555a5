/*
 * Handles the reply to a request made from PlusRewardInfoView, updating its draw button and
 * showing messages.
 */
package com.mia.miababy.module.plus.salesreward;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class RewardInfoRequestCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final PlusRewardInfoView view;

    RewardInfoRequestCallback(PlusRewardInfoView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        // On success, the reward info is set to button state 3 with fixed text before
        // updateDrawButton redraws the button. The server's msg is then shown as a toast.
        view.rewardInfo.button_sta = 3;
        view.rewardInfo.button_text = "本期奖励已领取";
        view.updateDrawButton();
        AppUtils.showToast(data.msg);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resets the view's requesting state through resetRequesting.
        PlusRewardInfoView.resetRequesting(view);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // Adds a network-error toast after the base error handling.
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
