/*
 * Takes the pay-success tips response and passes the whole response to showPayTips. When the
 * response holds a red-bag reward, the reward is first kept on the activity.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;

final class PaySuccessTipsCallback extends ApiCallbacks.ResponseCallback<PaySuccessTips> {

    final PaySuccessActivity activity;

    PaySuccessTipsCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null) {
            PaySuccessTips data = (PaySuccessTips) baseDTO;
            if (data != null) {
                if (data.tips != null && data.tips.redbag_reward != null) {
                    // The reward is prepared with setRemainingSecond before it is stored, and
                    // showPayTips below runs whether or not a reward came back.
                    data.tips.redbag_reward.setRemainingSecond();
                    this.activity.redbagReward = data.tips.redbag_reward;
                }

                PaySuccessActivity.showPayTips(this.activity, data);
            }
        }
    }

}
