/*
 * Draws an image span centred on the text line. getSize shapes the line's font metrics around the
 * drawable's height, and draw offsets the drawable to the middle of the line box. It stays
 * abstract because getDrawable is left to subclasses.
 */
package com.rockerhieu.emojicon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public abstract class VerticalImageSpan extends DynamicDrawableSpan {

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // The bounds must be set before measuring, since both the width and the height come from
        // them.
        Rect rect = d.getBounds();

        if (fm != null) {
            // Center the drawable vertically around the text
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: drawable height 40 and font height 20 give top 15 and bottom 25, so the
            // ascent is -25 and the descent 15, spanning exactly the 40 pixels.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;

        }

        // The span's width is the right edge of the bounds, which assumes the left edge is zero.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Example: line top 0, bottom 60 and drawable bottom 40 give an offset of 10, leaving 10
        // pixels of space above and below.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        // Undoes the translate so later spans are not shifted.
        canvas.restore();
    }
}
