/*
 * Image-load callback for the small goods item view: the loaded bitmap goes into its tipsIcon, and
 * a failure leaves the icon untouched.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class GoodsSmallImageCallback implements ImageHelper.Callback {
    final MemberMibeanGoodsSmallItemView view;

    GoodsSmallImageCallback(MemberMibeanGoodsSmallItemView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Marks the bitmap as 320 dpi so display scaling is relative to that density.
        bitmap.setDensity(320);
        this.view.tipsIcon.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
    }
}
