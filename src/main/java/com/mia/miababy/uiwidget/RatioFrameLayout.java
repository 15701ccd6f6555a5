/*
 * Keeps a fixed width-to-height ratio for a FrameLayout. When the parent fixes exactly one
 * dimension, onMeasure works out the other from ratio and forces it with an EXACTLY spec before
 * normal frame measuring runs. A ratio of 0 turns the adjustment off.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioFrameLayout extends FrameLayout {

    /**
     * Width divided by height, 1 by default, which gives a square.
     */
    private float ratio = 1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Padding is subtracted from the sizes, so the ratio is applied to the content area.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if(widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && this.ratio != 0) {
            // Height is rounded from width. For example, width 300 with ratio 1.5 gives
            // 300/1.5+0.5 = 200.5, which truncates to 200.
            int h = (int)((float)(width) / this.ratio + 0.5F);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        } else if(widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && this.ratio != 0) {
            // Width is rounded from height: height 200 with ratio 1.5 gives 300.5, so 300. When
            // both dimensions are EXACTLY, or neither is, the specs pass through unchanged.
            int w = (int)((ratio * ((float)height)) + 0.5F);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setRatio(float ratio){
        this.ratio = ratio;
    }

}
