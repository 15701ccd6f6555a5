/*
 * Handles the response to an SMS code request from QuickLoginActivity. Success tells the user the
 * code was sent, moves focus to the code field and starts the activity's 60-second resend
 * countdown. Alert 412 opens the image-verification dialog, whose success triggers a new code
 * request through the activity. Alert 416 with text shows that text in a dialog.
 */
package com.mia.miababy.module.account.quicklogin;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;
import com.mia.miababy.utils.AppUtils;

final class SendCodeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

	final QuickLoginActivity activity;

	SendCodeCallback(QuickLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onStart() {
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		RegisterDialogs.showVerifyWarningDialog(this.activity, this.activity.phoneInput.getContent());
		this.activity.verifyCodeInput.setHideText(R.string.input_verifycode);
		this.activity.verifyCodeInput.requestFocus();
		// The button is disabled and the activity flagged as counting together, so text changes
		// cannot re-enable it until onFinish.
		this.activity.getCodeButton.setEnabled(false);
		this.activity.isCounting = true;
		// One timer per activity; calling start() on the existing one restarts the countdown from
		// 60 seconds.
		if (this.activity.countDownTimer == null) {
			this.activity.countDownTimer = this.activity.new ResendCountDownTimer();
		}
		this.activity.countDownTimer.start();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (baseDTO != null) {
			if (baseDTO.code == 412) {
				// The activity is both the dialog's context and its success listener.
				VerifyImageDialog dialog = new VerifyImageDialog(this.activity, this.activity);
				dialog.setPhone(this.activity.phoneInput.getContent());
				dialog.show();
			} else if (baseDTO.code == 416 && !TextUtils.isEmpty(baseDTO.alert)) {
				CheckoutDialogs.showFinishDialog(baseDTO.alert, false, true, this.activity);
			} else {
				// Other codes fall back to default alert handling; a null body shows nothing.
				super.onAlert(baseDTO);
			}
		}
	}
}
