/*
 * A RatioImageView fixed to a 1.0 aspect ratio; the shorter constructors chain to the
 * three-argument one, so every path applies the ratio after the superclass is built.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 这是一个正方形的RatioImageView
 */
public class SquareImageView extends RatioImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setAspectRatio(1.0f);
    }

}
