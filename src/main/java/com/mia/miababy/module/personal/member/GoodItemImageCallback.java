/*
 * Image-load callback that puts the loaded bitmap into the goods item view's tipsIcon; a failed
 * load is ignored.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class GoodItemImageCallback implements ImageHelper.Callback {
    final MemberMibeanGoodItemView view;

    GoodItemImageCallback(MemberMibeanGoodItemView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Marking the bitmap as 320 dpi makes drawing scale it against the screen density.
        bitmap.setDensity(320);
        this.view.tipsIcon.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
    }
}
