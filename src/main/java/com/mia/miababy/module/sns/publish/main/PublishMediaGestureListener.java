package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Turns touches on a media cell into actions: a confirmed single tap opens the local preview, and
 * a double tap on a photo makes it the cover.
 */
final class PublishMediaGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PublishMediaView mediaView;

    PublishMediaGestureListener(PublishMediaView mediaView) {

        this.mediaView = mediaView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the GestureDetector keep tracking the gesture, which
        // single-tap and double-tap detection need.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only a photo that has a picPaths list opens in photo preview; any other case, including
        // a photo with null picPaths, opens the video preview with videoPaths.
        if (CameraActivity.SelectMediaType.Photo == mediaView.mediaType && mediaView.picPaths != null) {
            ActivityLauncher.openImagePreviewDefault((Activity) mediaView.getContext(), mediaView.picPaths, mediaView.position, ImagePreviewActivity.PreviewType.LocalPhotoPreview);
        } else {
            ActivityLauncher.openImagePreviewDefault((Activity) mediaView.getContext(), mediaView.videoPaths, mediaView.position, ImagePreviewActivity.PreviewType.LocalVideoPreview);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Videos can't become the cover, so the double tap is not consumed.
        if (mediaView.mediaType == CameraActivity.SelectMediaType.Video) {
            return false;
        }
        if (mediaView.coverImageListener != null) {
            mediaView.coverImageListener.onCoverImageChanged(mediaView.localMediaFile, mediaView.position);
        }
        // The title is shown at once; the adapter's rebind then moves it off the previous cover.
        mediaView.coverTitle.setVisibility(View.VISIBLE);
        return true;
    }
}
