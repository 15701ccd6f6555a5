/*
 * Handles the withdrawal submit reply for WithdrawCashActivity. A data reply finishes the activity
 * and opens the success screen with the formatted arrival and tax amounts. Alert replies are shown
 * through the activity's message dialog together with their code.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusWithdrawCashSubmitDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

final class WithdrawSubmitResponseHandler extends ApiCallbacks.ResponseCallback {

    final WithdrawCashActivity activity;

    WithdrawSubmitResponseHandler(final WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusWithdrawCashSubmitDTO dto = (PlusWithdrawCashSubmitDTO) data;
        super.onData(dto);


        // The activity is finished first and then used as the context for the success screen. A
        // data reply is expected to carry content.
        this.activity.finish();
        ActivityLauncher.openApplyCashSuccess(this.activity,
                NumberFormatter.format3(dto.content.arrival_price),
                NumberFormatter.format3(dto.content.taxation_price));
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // Alert text takes priority over msg, and the reply code goes along with either text. With
        // neither text, the base alert handling runs.
        if (data != null && !TextUtils.isEmpty(data.alert)) {
            this.activity.showMessageDialog(data.alert, data.code);
        } else if (data != null && !TextUtils.isEmpty(data.msg)) {
            this.activity.showMessageDialog(data.msg, data.code);
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // Only delegates to the base error handling.
        super.onError(error);
    }

}
