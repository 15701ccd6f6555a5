/*
 * Puts a downloaded head image into the share poster after passing it through
 * BitmapFileSaver.transform. FIT_CENTER keeps the whole transformed bitmap inside the view's
 * bounds.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class PosterBitmapTransformCallback implements ImageHelper.Callback{
	final GrouponSupportSharePosters posters;

	PosterBitmapTransformCallback(GrouponSupportSharePosters posters){
		this.posters = posters;
	}


	@Override
	public void onSuccess(Bitmap bitmap) {
		posters.headImage.setImageBitmap(BitmapFileSaver.transform(bitmap));
		posters.headImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	/**
	 * A failed load leaves the head image as it was.
	 */
	@Override
	public void onFailure() {

	}
}
