/*
 * Image-load callback for a checkout banner row. When a bitmap arrives, it sets the banner view's
 * aspect ratio to the image's own width-to-height ratio and then displays the promote image into
 * that view. A null bitmap or a failed load leaves the view as it was.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.CheckoutBannerInfo;

final class CheckoutBannerImageCallback implements ImageHelper.Callback {

    final CheckoutBannerItem item;
    final CheckoutBannerInfo info;

    CheckoutBannerImageCallback(CheckoutBannerItem item, CheckoutBannerInfo info) {
        super();
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if(bitmap != null) {
            // Multiplying by 1.0F forces float division. For example, a 750x250 bitmap gives 3.0
            // rather than an integer-truncated value.
            float aspectRatio = 1.0F * bitmap.getWidth() / (float)bitmap.getHeight();
            this.item.bannerImage.setAspectRatio(aspectRatio);
            ImageHelper.display(this.info.promote_image, this.item.bannerImage);
        }

    }

    @Override
    public final void onFailure() {
    }
}
