package com.mia.miababy.module.sns.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.image.ImageHelper;

/**
 * Sizes the drawee to the loaded bitmap's own ratio once the final image arrives.
 */
final class BannerImageLoadListener extends ImageHelper.SimpleControllerListener {

    final MYGroupBannerView bannerView;
    final SimpleDraweeView imageView;

    BannerImageLoadListener(MYGroupBannerView bannerView, SimpleDraweeView imageView) {
        this.bannerView = bannerView;
        this.imageView = imageView;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Only a static bitmap sets the ratio, so an animated image leaves it as it was.
        if (imageInfo instanceof CloseableStaticBitmap) {
            Bitmap bitmap = ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap();
            if (bitmap != null) {
                // Width over height, e.g. 750x300 gives 2.5; a zero height would give infinity.
                float xY = bitmap.getWidth() / (float) bitmap.getHeight();
                this.imageView.setAspectRatio(xY);
            }
        }
    }
}
