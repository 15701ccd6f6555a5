/*
 * Handles the server's check of the code typed into VerifyImageDialog. Acceptance closes the
 * dialog and hands control to its listener, while an alert keeps the dialog open with a new image.
 */
package com.mia.miababy.module.account.quicklogin;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class VerifyImageSubmitCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
	final VerifyImageDialog dialog;

	VerifyImageSubmitCallback(VerifyImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// The dialog is dismissed before the listener is notified, so the listener's next request
		// starts with the dialog closed.
		this.dialog.dismiss();
		this.dialog.listener.onVerifySuccess();
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// Each rejected attempt replaces the image, so the user must type the new code.
		this.dialog.loadVerifyImage(false);
	}
}
