/*
 * Fills the footer image of WebViewShareImage. Only a non-null bitmap marks qrLoaded and triggers
 * notifyIfReady; a null bitmap or a failure leaves qrLoaded unchanged.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class WebViewShareImageBottomCallback implements ImageHelper.Callback {
	final WebViewShareImage shareImage;

	WebViewShareImageBottomCallback(WebViewShareImage shareImage) {
		this.shareImage = shareImage;
	}

	@Override
	public final void onSuccess(final Bitmap bitmap) {

		if (bitmap == null) {
			return;
		}

		bitmap.setDensity(320);
		shareImage.footerImage.setImageBitmap(bitmap);
		shareImage.qrLoaded = true;
		WebViewShareImage.notifyIfReady(shareImage);
	}

	@Override
	public final void onFailure() {
	}
}
