/*
 * Shows each extracted video frame as a thumbnail in the activity's image view with the same
 * index.
 */
package com.mia.miababy.module.sns.publish.main;

import android.graphics.Bitmap;

import com.mia.miababy.module.sns.publish.VideoFrameLoader;

final class PickPicThumbnailListener implements VideoFrameLoader.FrameCallback {

    final PublishPickPicActivity activity;

    PickPicThumbnailListener(PublishPickPicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFrame(Bitmap bmp, int position) {
        // The frame position indexes activity.views, so every position the loader reports must
        // have a view.
        activity.views.get(position).setImageBitmap(bmp);
    }
}
