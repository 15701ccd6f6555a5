/*
 * Puts a downloaded product image into the share poster.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class PosterBitmapCallback implements ImageHelper.Callback{
	final GrouponSupportSharePosters posters;

	PosterBitmapCallback(GrouponSupportSharePosters posters){
		this.posters = posters;
	}


	@Override
	public void onSuccess(Bitmap bitmap) {
		// 320 is DisplayMetrics.DENSITY_XHIGH, so the bitmap is scaled as xhdpi when drawn.
		bitmap.setDensity(320);
		posters.productImage.setImageBitmap(bitmap);
	}

	/**
	 * On failure the image view is left unchanged.
	 */
	@Override
	public void onFailure() {

	}
}
