/*
 * When the loader delivers a pager page's final image, its width and height are passed to the
 * PhotoDraweeView so the zoomable view can size itself to the real image. A null image info or
 * view skips the update.
 */
package com.mia.miababy.module.sns.publish.media;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

import photodraweeview.PhotoDraweeView;

final class PreviewImageLoadCallback extends ImageHelper.SimpleControllerListener {

    final PhotoDraweeView view;
    final PreviewPagerAdapter owner;

    PreviewImageLoadCallback(PreviewPagerAdapter owner, PhotoDraweeView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        ImageInfo imageInfo_ = (ImageInfo) imageInfo;
        if (imageInfo_ != null && this.view != null) {
            this.view.update(imageInfo_.getWidth(), imageInfo_.getHeight());
        }
    }

}
