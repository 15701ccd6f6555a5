/*
 * Renders a single line of bold anti-aliased text, optionally preceded by an icon bitmap, into a
 * new ARGB_8888 bitmap sized to fit both. The helpers read the paint's font metrics to size the
 * text and place its baseline.
 */
package com.ralviria.recordlib.service.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextBitmapUtils {

    /**
     * 文字的高度
     *
     * @param p 画笔，由于画笔设定
     */
    public static float getTextHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Ascent is negative, so descent minus ascent gives the full line height; for example,
        // ascent -24 and descent 6 give 30.
        return  fm.descent - fm.ascent;
    }

    /**
     * 测量文字的长度
     *
     * @param p 画笔，由于画笔设定
     */
    public static float measureTextWidth(Paint p, String text) {
        return p.measureText(text);
    }

    /**
     * Create a text bitmap
     */
    public static Bitmap createTextBitmap(String text, int color, float size) {
        return createTextBitmap(text, color, size, null);
    }

    /**
     * Create a text bitmap
     * @param startObj the bitmap drawn to the left of the text
     */
    public static Bitmap createTextBitmap(String text, int color, float size, Bitmap startObj) {
        Paint paint = new Paint();
        Typeface textType = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        paint.setTypeface(textType);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        float textWidth = TextBitmapUtils.measureTextWidth(paint, text);
        float textHeight = TextBitmapUtils.getTextHeight(paint);
        // Rounds up to whole pixels: 120.3 becomes 121, while 120.0 stays 120. An empty string
        // with no icon gives width 0, which Bitmap.createBitmap rejects.
        int width = textWidth % 1 == 0 ? (int) textWidth : (int) (textWidth + 1);
        int height = textHeight % 1 == 0 ? (int) textHeight : (int) (textHeight + 1);
        if (null != startObj) {
            // The width grows by the icon's width, and the height becomes the larger of the text
            // and icon heights.
            width += startObj.getWidth();
            if (startObj.getHeight() > height) {
                height = startObj.getHeight();
            }
        }
        Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        if (null != startObj) {
            canvas.drawBitmap(startObj, 0, (height - startObj.getHeight()) / 2, paint);
            // The text starts right after the icon and is centred vertically: with height 40, text
            // height 30, leading 0 and ascent -24, the baseline is at 5 + 24 = 29.
            canvas.drawText(text, startObj.getWidth(), (height - textHeight) / 2 + TextBitmapUtils.getBaseLineHeight(paint), paint);
        } else {
            canvas.drawText(text,  0, (height - textHeight) / 2 + TextBitmapUtils.getBaseLineHeight(paint), paint);
        }
        canvas.save();
        return textBitmap;
    }

    /**
     * 获取基线高度值(相对于bitmap的顶部坐标)
     */
    public static float getBaseLineHeight(Paint pPaint) {
        Paint.FontMetrics fontMetrics = pPaint.getFontMetrics();
        // Distance from the top of the text box to the baseline, that is, the leading plus the
        // positive size of the ascent.
        return fontMetrics.leading - fontMetrics.ascent;
    }
}
