/*
 * Receives a loaded bitmap from ImageHelper and sets it as the background of the recommend view's
 * content view. A failed load leaves the existing background unchanged.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mia.commons.image.ImageHelper;

final class GrouponHomeRecommendImageCallback implements ImageHelper.Callback {
    final GrouponHomeRecommendView view;

    GrouponHomeRecommendImageCallback(GrouponHomeRecommendView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        view.contentView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public void onFailure() {

    }
}
