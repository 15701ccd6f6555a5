/*
 * Handles the response to a code-sending request from ResetPasswordMobileEmail. onStart re-enables
 * the resend text and dismisses the loading, and a network error shows a toast. On success, the
 * countdown layout appears at 60 and the resend text is greyed before the timer starts.
 */
package com.mia.miababy.module.account.reset;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class SendCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ResetPasswordMobileEmail activity;

    SendCodeCallback(ResetPasswordMobileEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        this.activity.newVerifyText.setEnabled(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.timeCountdownLayout.setVisibility(View.VISIBLE);
        this.activity.countdownText.setText("60");
        this.activity.newVerifyText.setTextColor(this.activity.getResources().getColor(R.color.c3));
        // Must match the "60" set above, because CountdownTickRunnable decrements this value
        // before each display.
        this.activity.countdownSeconds = 60;
        this.activity.startCountdown();
    }
}
