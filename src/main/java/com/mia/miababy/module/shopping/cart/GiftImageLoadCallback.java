/*
 * Puts a loaded gift badge bitmap into the item view's gift icon; a failed load leaves the icon as
 * it was.
 */
package com.mia.miababy.module.shopping.cart;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;

final class GiftImageLoadCallback implements ImageHelper.Callback {
    final GiftProductItemView itemView;

    GiftImageLoadCallback(GiftProductItemView giftProductItemView) {
        this.itemView = giftProductItemView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Density 320 is set before display, so the ImageView scales the bitmap against that
        // density instead of the one it was decoded with.
        bitmap.setDensity(320);
        this.itemView.giftIcon.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure() {
    }
}
