/*
 * Shows a loaded bitmap in the hot product view's custom mark view; load failures do nothing.
 */
package com.mia.miababy.welfare;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class WelfareHotProductImageListener implements ImageHelper.Callback {
    final WelfareHotProductView view;

    WelfareHotProductImageListener(WelfareHotProductView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // The density is fixed before display, so the mark scales the same way whatever density
        // the bitmap came with.
        bitmap.setDensity(320);
        this.view.mCustomMarkView.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
    }
}
