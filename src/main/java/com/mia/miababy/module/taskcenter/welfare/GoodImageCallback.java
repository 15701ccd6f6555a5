/*
 * Receives an ImageHelper load result. On success it fixes the bitmap density at 320 and shows it
 * in the view's tipsIcon; a failure leaves the icon unchanged.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class GoodImageCallback implements ImageHelper.Callback {

    final WelfareMibeanGoodItemView view;

    GoodImageCallback(WelfareMibeanGoodItemView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        this.view.tipsIcon.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
    }

}
