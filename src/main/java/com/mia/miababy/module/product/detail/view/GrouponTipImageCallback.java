/*
 * Image callback for a groupon tip row's icon. On success it sets the bitmap's density, converts
 * it with BitmapFileSaver.convert and shows it in iconView, scaled to fit and centred. A failed
 * load leaves the icon untouched.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;

final class GrouponTipImageCallback implements ImageHelper.Callback {
    final ItemGrouponTipItemView itemView;

    GrouponTipImageCallback(ItemGrouponTipItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        bitmap.setDensity(320);
        itemView.iconView.setImageBitmap(BitmapFileSaver.convert(bitmap));
        itemView.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void onFailure() {
    }
}
