/*
 * Texture view sized from the full screen rather than the parent's measure specs, optionally
 * keeping an aspect ratio set through setAspectRatio.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.mia.commons.util.UiUtils;

public class AutoFitTextureView extends TextureView {
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = UiUtils.getScreenWidth();
        int height = UiUtils.getRealDisplayHeight();
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Fills one screen side and derives the other from the ratio, which may exceed the
            // screen; e.g. 9:16 on a 1080x2340 screen gives 1316x2340, with integer division
            // truncating.
            if (width > height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }
}
