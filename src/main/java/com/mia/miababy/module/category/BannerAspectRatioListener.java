/*
 * Sets the banner image's aspect ratio once its final image arrives, using the image's own width
 * and height. Unless the banner's displayModel flag is set, any ratio under 2 is raised to 2.
 */
package com.mia.miababy.module.category;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

final class BannerAspectRatioListener extends ImageHelper.SimpleControllerListener {

    final CategoryBannerForListView banner;

    BannerAspectRatioListener(CategoryBannerForListView categoryBannerForListView) {
        this.banner = categoryBannerForListView;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        ImageInfo mImageInfo = (ImageInfo) imageInfo;
        super.onFinalImageSet(id, mImageInfo, animatable);
        if (mImageInfo != null && mImageInfo.getWidth() > 0) {
            // Example: a 600x400 image gives 1.5, which is shown as 2.0 when displayModel is
            // false.
            float aspectRatio = mImageInfo.getWidth() * 1.0f / mImageInfo.getHeight();
            if (aspectRatio < 2.0f && !banner.displayModel) {
                aspectRatio = 2.0f;
            }
            banner.banner.setAspectRatio(aspectRatio);
        }
    }
}
