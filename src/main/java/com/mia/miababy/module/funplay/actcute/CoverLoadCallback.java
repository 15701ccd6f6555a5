package com.mia.miababy.module.funplay.actcute;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageHelper;

/**
 * The feed's cover shows once its picture is set; without a picture it stays out of the way.
 */
final class CoverLoadCallback extends ImageHelper.SimpleControllerListener {
    final ActCuteActivity activity;

    CoverLoadCallback(ActCuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        activity.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        activity.coverImage.setVisibility(View.GONE);
    }
}
