// Stand-in for PhotoDraweeView (package photodraweeview as the app's decompiled code names it; me.relex's library, not served by Maven Central; the decompiled a(w,h) named after the library's update): a Fresco SimpleDraweeView that zooms its photo by pinching or double tap, pans it when zoomed, and tells a listener of single taps.
package photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private int imageWidth, imageHeight;
    private OnPhotoTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onPhotoTap();
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                    invalidate();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    /** The loaded photo's size: zooming starts again from the whole photo. */
    public void update(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        scale = 1f;
        matrix.reset();
        invalidate();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        if (scale == 1f) {
            matrix.reset();
        }
        keepInside();
        invalidate();
    }

    /** Keeps the zoomed view's area covering the view, so no blank edge is pulled in. */
    private void keepInside() {
        float[] v = new float[9];
        matrix.getValues(v);
        float w = getWidth(), h = getHeight();
        float tx = Math.min(0, Math.max(w - w * scale, v[Matrix.MTRANS_X]));
        float ty = Math.min(0, Math.max(h - h * scale, v[Matrix.MTRANS_Y]));
        matrix.postTranslate(tx - v[Matrix.MTRANS_X], ty - v[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            // While zoomed, drags pan the photo rather than page the pager.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
