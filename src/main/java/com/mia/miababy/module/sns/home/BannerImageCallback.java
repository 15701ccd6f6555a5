package com.mia.miababy.module.sns.home;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

/**
 * Sizes an image of the two-image header to the loaded picture's own ratio.
 */
final class BannerImageCallback extends ImageHelper.SimpleControllerListener {
    final MYGroupTwoImageHeaderView headerView;
    final SimpleDraweeView imageView;

    BannerImageCallback(MYGroupTwoImageHeaderView headerView, SimpleDraweeView imageView) {
        this.headerView = headerView;
        this.imageView = imageView;
    }

    @Override
    public final void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        if (imageInfo != null && imageInfo.getHeight() > 0) {
            imageView.setAspectRatio(imageInfo.getWidth() / (float) imageInfo.getHeight());
        }
    }
}
