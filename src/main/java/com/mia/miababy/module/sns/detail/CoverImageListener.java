package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.image.ImageHelper;

/**
 * Once the final cover image is set, it resizes the cover to the bitmap's width to height ratio.
 */
final class CoverImageListener extends ImageHelper.SimpleControllerListener {
    final CardDetailsActivity activity;

    CoverImageListener(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Only a static bitmap is resized; the checks skip the resize when none is available.
        if (imageInfo instanceof CloseableStaticBitmap) {
            Bitmap bitmap = ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap();
            if (bitmap != null) {
                activity.coverImage.setAspectRatio((float) bitmap.getWidth() / bitmap.getHeight());
            }
        }
    }
}
