package com.mia.miababy.module.shop.cshop;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

final class CShopTopImageLoadListener extends ImageHelper.SimpleControllerListener {
    final CShopFragment fragment;

    CShopTopImageLoadListener(CShopFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable objectAnim) {
        ImageInfo ii = (ImageInfo)imageInfo;
        super.onFinalImageSet(id, ii, objectAnim);
        if (ii != null && ii.getWidth() > 0) {
            this.fragment.topImage.setAspectRatio(ii.getWidth() * 1.0f / ii.getHeight());
        }
    }
}
