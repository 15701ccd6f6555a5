/*
 * Adapts a picture upload result into CertifyCallback, calling onSuccess with the URL or
 * onFailure.
 */
package com.mia.miababy.api;

final class UploadResultCallback implements PicUploadApi.UploadCallback {

	final CertifyApi.CertifyCallback callback;

	UploadResultCallback(CertifyApi.CertifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onUploadResult(String url, boolean success) {
		if (success) callback.onSuccess(url);
		else callback.onFailure();
	}
}
