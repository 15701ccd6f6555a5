/*
 * Receives the avatar for the check-in share image. On success the bitmap is transformed and shown
 * in the user icon view. Either way avatarLoaded is set and notifyIfReady rechecks readiness.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class WebViewShareCheckInImageCallback implements ImageHelper.Callback {
	final WebViewShareCheckInImage checkInImage;

	WebViewShareCheckInImageCallback(WebViewShareCheckInImage checkInImage) {
		this.checkInImage = checkInImage;
	}

	@Override
	public final void onSuccess(final Bitmap bitmap) {
		checkInImage.avatarLoaded = true;
		bitmap.setDensity(320);
		checkInImage.userIconImage.setImageBitmap(BitmapFileSaver.transformBitmap(bitmap));
		checkInImage.userIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		WebViewShareCheckInImage.notifyIfReady(checkInImage);
	}

	@Override
	public final void onFailure() {
		// Failure still counts as loaded, so the image does not wait on a missing avatar.
		checkInImage.avatarLoaded = true;
		WebViewShareCheckInImage.notifyIfReady(checkInImage);
	}
}
