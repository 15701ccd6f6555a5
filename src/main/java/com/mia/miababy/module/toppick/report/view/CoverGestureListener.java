/*
 * Turns gestures on one image cover cell into actions. A confirmed single tap opens a local photo
 * preview of the cover view's whole list, starting at that cell's position. A double tap tells the
 * cover view's listener that its media was picked as the cover, then shows the cell's title.
 */
package com.mia.miababy.module.toppick.report.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;

final  class CoverGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ToppickReportImageCoverView owner;

    CoverGestureListener(ToppickReportImageCoverView coverView) {
        owner = coverView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true takes the down event, so the detector keeps getting the rest of the
        // gesture and can tell a single tap from a double tap.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ActivityLauncher.openImagePreviewDefault((Activity) owner.getContext(), owner.mediaList, owner.position, ImagePreviewActivity.PreviewType.LocalPhotoPreview);
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (null != owner.listener) {
            owner.listener.onCoverSelected(owner.media);
        }
        owner.titleView.setVisibility(View.VISIBLE);
        return true;
    }

}
