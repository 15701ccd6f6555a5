/*
 * Handles the response that carries an image verification code and shows it in VerifyImageDialog's
 * image view as a bitmap decoded from Base64.
 */
package com.mia.miababy.module.account.quicklogin;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LoginVerifyImageDto;

final class VerifyImageCallback extends ApiCallbacks.ResponseCallback<LoginVerifyImageDto> {
	final VerifyImageDialog dialog;
	VerifyImageCallback(VerifyImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		LoginVerifyImageDto data = (LoginVerifyImageDto) baseDTO;
		if (data != null && data.content != null) {
			this.dialog.verifyImageView.setImageBitmap(BitmapUtils.decodeBase64(data.content.img));
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Re-enables the image view that loadVerifyImage(false) disabled, so it can be tapped for
		// another image.
		this.dialog.verifyImageView.setEnabled(true);
		this.dialog.verifyImageView.setClickable(true);
	}

	/**
	 * Left empty so no default alert handling runs for image loads.
	 */
	@Override
	public final void onAlert(BaseDTO baseDTO) {

	}
}
