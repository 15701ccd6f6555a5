/*
 * GL surface used as a camera preview that passes each touch event to a GestureDetector and a
 * ScaleGestureDetector, whose callbacks are objects built with this view. The FrameTouchListener
 * given to setListener is kept in a package-visible field.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class CameraPreviewFrameView extends GLSurfaceView {
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    FrameTouchListener listener;

    public CameraPreviewFrameView(Context context) {
        super(context);
        Log.i("CameraPreviewFrameView", "initialize");
        // Both listener fields are already set at this point, because field initializers run
        // before the rest of the constructor body.
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
        this.gestureDetector = new GestureDetector(context, gestureListener);
    }

    public void setListener(FrameTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees the event only when the gesture detector did not consume it; an
        // event the gesture detector consumed makes this method return false.
        if (!this.gestureDetector.onTouchEvent(event)) {
            return this.scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new PreviewGestureListener(this);

    private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new PreviewScaleGestureListener(this);

    public interface FrameTouchListener {

    }
}
