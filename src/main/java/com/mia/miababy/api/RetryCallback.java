/*
 * Handles the front picture upload result in CertifyApi's certification chain. On success it saves
 * the uploaded URL, then either uploads the back picture if it is local or submits both URLs. On
 * failure it reports an alert through the request callback.
 */
package com.mia.miababy.api;

final class RetryCallback implements CertifyApi.CertifyCallback {

	final String picPath;
	final CertifyApi.CertifyCallback fallbackCallback;
	final String username;
	final String idCard;
	final ApiCallbacks.ResponseCallback callback;

	RetryCallback(String picPath, CertifyApi.CertifyCallback fallbackCallback, String username, String idCard, ApiCallbacks.ResponseCallback callback) {
		this.picPath = picPath;
		this.fallbackCallback = fallbackCallback;
		this.username = username;
		this.idCard = idCard;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(String picUrl) {
		// Must be set before the back upload starts, because SubmitCallback reads this field as
		// the front picture URL.
		CertifyApi.pendingPicUrl = picUrl;
		if (CertifyApi.isLocalFile(this.picPath)) CertifyApi.uploadLocalPic(this.picPath, fallbackCallback);
		else CertifyApi.uploadCertify(this.username, this.idCard, picUrl, this.picPath, this.callback);
	}

	@Override
	public final void onFailure() {
		// No request was made, so the failure is reported by calling onStart and then
		// onAlert(null) directly on the response callback.
		callback.onStart();
		callback.onAlert(null);
	}
}
