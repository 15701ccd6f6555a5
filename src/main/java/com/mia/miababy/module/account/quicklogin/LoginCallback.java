/*
 * Handles the server response to the SMS code login sent by QuickLoginActivity, reading and
 * updating that activity's fields. A successful response stores the user, logs the phone,
 * broadcasts the login and opens the success screen. Alert code 411 instead cancels the resend
 * countdown and moves to password entry with the entered phone and code.
 */
package com.mia.miababy.module.account.quicklogin;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class LoginCallback extends ApiCallbacks.ResponseCallback<UserInfo> {
	final QuickLoginActivity activity;

	LoginCallback(QuickLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);

	}

	@Override
	public final void onStart() {
		// Hides the loading indicator that the activity showed before sending the login request.
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		UserInfo data = (UserInfo) baseDTO;
		// A null body ends here with no feedback to the user.
		if (data != null) {
			// Cancels the resend countdown without re-enabling the get-code button.
			this.activity.resetCodeState(false);
			UserSession.saveUser(data.user);
			UserApi.logPhone(this.activity.countryCode.code, this.activity.phoneInput.getContent().trim());

			LoginSuccessReceiver.broadcastLoginSuccess(this.activity, "Login Success");
			ActivityLauncher.openLoginSuccessDefault(this.activity);
		}
	}



	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// Default alert handling runs first; a null body or any other code stops there.
		if (baseDTO != null && baseDTO.code == 411) {
			this.activity.resetCodeState(true);
			ActivityLauncher.openInputPassword(this.activity, this.activity.countryCode.code, this.activity.phoneInput.getContent(), this.activity.verifyCodeInput.getContent());
		}
	}
}
