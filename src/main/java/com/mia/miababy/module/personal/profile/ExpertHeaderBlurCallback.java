/*
 * Turns a loaded image into the expert header's background. It cuts a vertically centred band at
 * full width, blurs the band, and sets it on the header's background image view. When loading
 * fails, the background is left as it was.
 */
package com.mia.miababy.module.personal.profile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import com.mia.commons.image.FastBlur;
import com.mia.commons.image.ImageHelper;

final class ExpertHeaderBlurCallback implements ImageHelper.Callback {

	final UserExpertSpaceHeaderView headerView;

	ExpertHeaderBlurCallback(UserExpertSpaceHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public final void onSuccess(Bitmap bitmap) {
		// 按 316/720 的高度比例截取图片中部，模糊后作为头部背景
		int height = (int) (bitmap.getHeight() * 316.0 / 720.0);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		// The negative shift centres the band: a 720px-tall image gives a 316px band and a shift
		// of -(720-316)/2 = -202.
		canvas.translate(0, -(bitmap.getHeight() - height) / 2);
		canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
		newBitmap = FastBlur.blur(newBitmap);
		headerView.headerBg.setImageDrawable(new BitmapDrawable(headerView.getResources(), newBitmap));
	}

	@Override
	public final void onFailure() {

	}
}
