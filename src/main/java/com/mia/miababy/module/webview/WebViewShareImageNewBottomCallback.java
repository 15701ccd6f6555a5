/*
 * Handles the avatar for WebViewShareImageNew: a loaded bitmap is transformed and shown fitted in
 * the user icon view. On both paths the flag is set before anything else, so readiness is
 * rechecked after success and failure alike.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class WebViewShareImageNewBottomCallback implements ImageHelper.Callback {
	final WebViewShareImageNew shareImage;

	WebViewShareImageNewBottomCallback(WebViewShareImageNew shareImage) {
		this.shareImage = shareImage;
	}

	@Override
	public final void onSuccess(final Bitmap bitmap) {
		shareImage.avatarLoaded = true;
		bitmap.setDensity(320);
		shareImage.userIconImage.setImageBitmap(BitmapFileSaver.transformBitmap(bitmap));
		shareImage.userIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		WebViewShareImageNew.notifyIfReady(shareImage);
	}

	@Override
	public final void onFailure() {
		// 有失败也要的取消等待
		shareImage.avatarLoaded = true;
		WebViewShareImageNew.notifyIfReady(shareImage);
	}
}
