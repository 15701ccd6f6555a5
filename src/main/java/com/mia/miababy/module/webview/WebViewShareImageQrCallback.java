/*
 * Sets the user icon of WebViewShareImage from the loaded bitmap and marks avatarLoaded, so both
 * outcomes let notifyIfReady recheck. It shows the bitmap without changing its density.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

/**
 * Loads the QR/user icon; failure ends this wait and rechecks readiness.
 */
final class WebViewShareImageQrCallback implements ImageHelper.Callback {
	final WebViewShareImage shareImage;

	WebViewShareImageQrCallback(WebViewShareImage shareImage) {
		this.shareImage = shareImage;
	}

	@Override
	public final void onSuccess(final Bitmap bitmap) {
		shareImage.avatarLoaded = true;
		shareImage.userIconImage.setImageBitmap(bitmap);
		WebViewShareImage.notifyIfReady(shareImage);
	}

	@Override
	public final void onFailure() {
		// 失败也要取消等待
		shareImage.avatarLoaded = true;
		WebViewShareImage.notifyIfReady(shareImage);
	}
}
