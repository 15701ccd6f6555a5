package com.mia.miababy.module.sns.old.paster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mia.miababy.module.sns.publish.tag.TagChangeListener;

/**
 * A sticker on the photo: its picture can be dragged about the photo's area; the first touch shows
 * how to use it, a tap clicks it and a long press takes it off.
 */
@SuppressLint("AppCompatCustomView")
public class XGPasterView extends ImageView {

    public interface OnRemoveListener {
        void onRemove();
    }

    public interface OnTipListener {
        void onTip();
    }

    private OnRemoveListener removeListener;
    private OnTipListener tipListener;
    private TagChangeListener tagChangeListener;
    private boolean tipShown;
    private int areaWidth;
    private int areaHeight;
    private float downX;
    private float downY;
    private int downLeft;
    private int downTop;
    private boolean dragged;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (!dragged && removeListener != null) {
                removeListener.onRemove();
            }
        }
    };

    public XGPasterView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Shows the sticker at its own size (no larger than the area), in the middle of an area of the
     * given size.
     */
    public void setBitmap(Bitmap bitmap, int areaWidth, int areaHeight) {
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        setImageBitmap(bitmap);
        int width = Math.min(bitmap.getWidth(), areaWidth);
        int height = Math.min(bitmap.getHeight(), areaHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = (areaWidth - width) / 2;
        params.topMargin = (areaHeight - height) / 2;
        setLayoutParams(params);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    public void setOnTipListener(OnTipListener listener) {
        tipListener = listener;
    }

    public void setTagChangeListener(TagChangeListener listener) {
        tagChangeListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (tagChangeListener != null) {
                    tagChangeListener.onTagLayerTouched(true);
                }
                if (!tipShown && tipListener != null) {
                    tipShown = true;
                    tipListener.onTip();
                }
                downX = event.getRawX();
                downY = event.getRawY();
                downLeft = params.leftMargin;
                downTop = params.topMargin;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (Math.abs(dx) >= 8 || Math.abs(dy) >= 8) {
                    dragged = true;
                }
                params.leftMargin = (int) Math.max(0, Math.min(areaWidth - getWidth(), downLeft + dx));
                params.topMargin = (int) Math.max(0, Math.min(areaHeight - getHeight(), downTop + dy));
                setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!dragged && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
        }
        return true;
    }
}
