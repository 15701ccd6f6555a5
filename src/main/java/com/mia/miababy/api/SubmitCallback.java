/*
 * Last upload step of the certification chain. It submits the front URL held in
 * CertifyApi.pendingPicUrl together with the back URL just uploaded.
 */
package com.mia.miababy.api;

final class SubmitCallback implements CertifyApi.CertifyCallback {

	final String username;
	final String idCard;
	final ApiCallbacks.ResponseCallback callback;

	SubmitCallback(String username, String idCard, ApiCallbacks.ResponseCallback callback) {
		this.username = username;
		this.idCard = idCard;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(String picUrl) {
		CertifyApi.uploadCertify(username, idCard, CertifyApi.pendingPicUrl, picUrl, callback);
	}

	@Override
	public final void onFailure() {
		// A failed back upload is reported with onStart followed by onAlert(null), the same way
		// RetryCallback reports a failed front upload.
		callback.onStart();
		callback.onAlert(null);
	}
}
