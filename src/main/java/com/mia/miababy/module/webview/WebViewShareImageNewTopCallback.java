/*
 * Shows the main image of WebViewShareImageNew at a width of 360dp, with the height scaled by the
 * bitmap's height-to-width ratio, then marks mainLoaded. A null bitmap or a failure leaves it
 * unset.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

final class WebViewShareImageNewTopCallback implements ImageHelper.Callback{
	final WebViewShareImageNew shareImage;

	WebViewShareImageNewTopCallback(WebViewShareImageNew shareImage) {
		this.shareImage = shareImage;
	}

	@Override
	public final void onSuccess(final Bitmap bitmap) {

		if (bitmap == null) {
			return;
		}

		float radio = bitmap.getHeight() * 1.0f / bitmap.getWidth();

		// For example, a 600 by 900 bitmap gives radio 1.5, so the height is 1.5 times the 360dp
		// width in pixels.
		int imh = (int) (UiUtils.dpToPx(360) * (radio));
		shareImage.mainImage.getLayoutParams().width = UiUtils.dpToPx(360);
		shareImage.mainImage.getLayoutParams().height = imh;
		shareImage.mainImage.setImageBitmap(bitmap);
		shareImage.mainLoaded = true;
		WebViewShareImageNew.notifyIfReady(shareImage);
	}

	@Override
	public final void onFailure() {
	}
}
