/*
 * Sizes and fills an OwnerBrandImageView's image once its picture loads, shrinking oversized
 * pictures to fit the screen width.
 */
package com.mia.miababy.module.ownerbrand;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.OwnerBrandModuleInfo;

final class ModuleImageLoadCallback implements ImageHelper.Callback {
	final OwnerBrandImageView imageView;
	final OwnerBrandModuleInfo moduleInfo;

	ModuleImageLoadCallback(final OwnerBrandImageView imageView, final OwnerBrandModuleInfo moduleInfo) {
		this.imageView = imageView;
		this.moduleInfo = moduleInfo;
	}

	@Override
	public final void onSuccess(Bitmap bitmap) {
		// Marking the bitmap as 320 dpi makes BitmapDrawable scale its intrinsic size by screen
		// density over 320; a 600px-wide bitmap reports 900 on a 480dpi screen.
		bitmap.setDensity(320);
		Drawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);

		int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(15 * 2);
		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();
		// The limit is screen width less 15dp per side; at 1080px and density 3 that is 990, so
		// with aspect ratio 2.0 the image becomes 990 by 495.
		if(intrinsicWidth > width) {
			intrinsicWidth = width;
			intrinsicHeight = (int)(intrinsicWidth / moduleInfo.data_img.img.getAspectRatio());
		}

		imageView.mImage.getLayoutParams().width = intrinsicWidth;
		imageView.mImage.getLayoutParams().height = intrinsicHeight;
		imageView.mImage.setImageDrawable(drawable);
	}

	/**
	 * A failed load leaves the image's earlier size and drawable untouched.
	 */
	@Override
	public final void onFailure() {

	}
}
