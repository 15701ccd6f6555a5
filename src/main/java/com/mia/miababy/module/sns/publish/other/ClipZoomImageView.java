package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * The picture of the crop screen: it can be dragged, pinched, double-tapped and turned, and always
 * covers the square clip area (the view's width less the horizontal padding on each side, centred
 * vertically).
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    static final float DOUBLE_TAP_SCALE = 2.0f;
    private static final float MAX_SCALE = 4.0f;

    float initialScale = 1.0f;
    boolean animating;
    private boolean initialized;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private int horizontalPadding;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new DoubleTapZoomListener(this));
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    /**
     * Zooms step by step toward targetScale around (x, y), one step a frame.
     */
    final class ZoomRunnable implements Runnable {
        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        ZoomRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            this.step = getScale() < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public final void run() {
            matrix.postScale(step, step, x, y);
            checkBorder();
            setImageMatrix(matrix);
            float scale = getScale();
            if ((step > 1.0f && scale < targetScale) || (step < 1.0f && scale > targetScale)) {
                postDelayed(this, 16);
                return;
            }
            float last = targetScale / scale;
            matrix.postScale(last, last, x, y);
            checkBorder();
            setImageMatrix(matrix);
            animating = false;
        }
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }

    final float getScale() {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * Turns the picture by degrees around the view's centre.
     */
    public void setRotate(int degrees) {
        matrix.postRotate(degrees, getWidth() / 2.0f, getHeight() / 2.0f);
        checkBorder();
        setImageMatrix(matrix);
    }

    /**
     * The clip square: left and top are its corner, right and bottom hold its width and height.
     */
    public Rect getClipRect() {
        int size = getWidth() - 2 * horizontalPadding;
        return new Rect(horizontalPadding, (getHeight() - size) / 2, size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Once laid out with a picture, it is centred and scaled to just cover the clip square.
     */
    @Override
    public void onGlobalLayout() {
        Drawable drawable = getDrawable();
        if (initialized || drawable == null || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int size = width - 2 * horizontalPadding;
        initialScale = Math.max(size * 1.0f / dw, size * 1.0f / dh);
        matrix.setTranslate((width - dw) / 2.0f, (height - dh) / 2.0f);
        matrix.postScale(initialScale, initialScale, width / 2.0f, height / 2.0f);
        setImageMatrix(matrix);
        initialized = true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        if ((scale < MAX_SCALE && factor > 1.0f) || (scale > initialScale && factor < 1.0f)) {
            if (scale * factor < initialScale) {
                factor = initialScale / scale;
            }
            if (scale * factor > MAX_SCALE) {
                factor = MAX_SCALE / scale;
            }
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            checkBorder();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    checkBorder();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    // keeps the picture over the whole clip square
    private void checkBorder() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        int width = getWidth();
        int size = width - 2 * horizontalPadding;
        int top = (getHeight() - size) / 2;
        float dx = 0;
        float dy = 0;
        if (rect.left > horizontalPadding) {
            dx = horizontalPadding - rect.left;
        } else if (rect.right < width - horizontalPadding) {
            dx = width - horizontalPadding - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < top + size) {
            dy = top + size - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }
}
