/*
 * Double-tap listener for ClipZoomImageView that animates between the view's double-tap scale and
 * its initial scale around the tapped point.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {

    final ClipZoomImageView view;

    DoubleTapZoomListener(ClipZoomImageView viewInstance) {
        this.view = viewInstance;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        // Taps during a running zoom animation are consumed without starting another one.
        if (view.animating) {
            return true;
        }

        float x = e.getX();
        float y = e.getY();

        // Below the double-tap scale it zooms in; at or above it, it zooms back to initialScale,
        // each animation posted after 16 ms.
        if (view.getScale() < ClipZoomImageView.DOUBLE_TAP_SCALE) {
            view.postDelayed(view.new ZoomRunnable(ClipZoomImageView.DOUBLE_TAP_SCALE, x, y), 16);
            view.animating = true;
        } else {
            view.postDelayed(view.new ZoomRunnable(view.initialScale, x, y), 16);
            view.animating = true;
        }
        return true;
    }

}
