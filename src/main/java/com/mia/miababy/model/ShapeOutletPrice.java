/*
 * Draws one price string on a canvas at a position and size scaled from layout units. The Paint is
 * built once on the first draw, so the fontsize, color, fontweight and scale read then stay fixed
 * afterwards. left and top are rescaled on every call.
 */
package com.mia.miababy.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.mia.miababy.utils.AppUtils;

public class ShapeOutletPrice {
    public int fontsize;
    public float left;
    public float top;
    public String price;
    public String color;
    public String fontweight;

    private final String TYPEFACE_BOLD = "bold";

    private Paint mPaint;
    private Paint.FontMetrics fontMetrics;

    /**
     * y marks the top of the text: subtracting the negative ascent moves the baseline down, so top
     * 10, scale 2 and ascent -24 give 44. A null price draws as "null".
     */
    public void onDrawPrice(Canvas canvas, float scale) {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(fontsize * scale);
            mPaint.setColor(AppUtils.parseColor(color, 0));
            mPaint.setStyle(Paint.Style.FILL);
            // Only the exact lowercase "bold" switches the typeface to bold.
            if (TYPEFACE_BOLD.equals(fontweight)) {
                mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }

            fontMetrics = mPaint.getFontMetrics();
        }
        canvas.drawText("" + price, left * scale, top * scale - fontMetrics.ascent, mPaint);
    }
}
