/*
 * Shows a non-null bitmap in the main image of WebViewShareImage with its density set to 320, then
 * marks mainLoaded and calls notifyIfReady. A null bitmap or a failure leaves mainLoaded unset.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class WebViewShareImageTopCallback implements ImageHelper.Callback{
	final WebViewShareImage shareImage;

	WebViewShareImageTopCallback(WebViewShareImage shareImage) {
		this.shareImage = shareImage;
	}

	@Override
	public final void onSuccess(final Bitmap bitmap) {

		if (bitmap == null) {
			return;
		}

		bitmap.setDensity(320);
		shareImage.mainImage.setImageBitmap(bitmap);
		shareImage.mainLoaded = true;
		WebViewShareImage.notifyIfReady(shareImage);
	}

	@Override
	public final void onFailure() {
	}
}
