/*
 * Custom-drawn two-part label: a left segment with a fixed bold caption from a string resource, a
 * slanted red wedge, and a dark right segment carrying the text passed to setText. The constructor
 * prepares the paints and measures the caption. setText measures the caller's text into textBounds
 * and invalidates. onMeasure sizes a wrap-content view from both bounds plus padding and the
 * slant, and onDraw paints nothing until a non-empty text has been set.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class TopListBannerLabelView extends View {
    private Paint textPaint;
    private Paint defaultTextPaint;
    private Paint backgroundPaint;
    private int labelTextSize;
    private String text;
    private String defaultText;
    private Rect textBounds;
    private Rect defaultTextBounds;
    private int textColor;
    private int defaultTextSize;
    private int slantWidth;
    private int cornerRadius;
    private int baselineOffset;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Wrap width is caption width plus text width plus horizontal padding plus the slant;
            // before setText, textBounds is empty, so only the caption counts.
            float widthF = defaultTextBounds.width() + textBounds.width() + this.getPaddingLeft() + this.getPaddingRight() + slantWidth;
            width = (int) widthF;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Height follows the caption's glyph bounds plus vertical padding; the caller's text
            // does not affect it.
            float heightF = defaultTextBounds.height() + this.getPaddingTop() + this.getPaddingBottom();
            height = (int) heightF;
        }

        this.setMeasuredDimension(width, height);
    }

    public TopListBannerLabelView(Context context) {
        this(context, null);
    }

    public TopListBannerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListBannerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.toplist_banner_label_view);
        // Index 0 of the styleable gives the pixel size that both text paints use.
        this.labelTextSize = a.getDimensionPixelSize(0, cornerRadius);
        a.recycle();
        this.defaultText = (String)this.getResources().getText(R.string.toplist_high_quality);
        this.textColor = Color.WHITE;
        this.defaultTextSize = labelTextSize;

        this.defaultTextPaint = new Paint();
        this.defaultTextPaint.setAntiAlias(true);
        this.defaultTextPaint.setTextSize(defaultTextSize);
        this.defaultTextPaint.setColor(this.textColor);
        this.defaultTextBounds = new Rect();
        this.defaultTextPaint.getTextBounds(defaultText, 0, defaultText.length(), defaultTextBounds);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(labelTextSize);
        this.textPaint.setColor(Color.WHITE);
        this.textBounds = new Rect();

        this.backgroundPaint = new Paint();
        this.defaultTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        this.slantWidth = UiUtils.dpToPx(10);
        this.cornerRadius = UiUtils.dpToPx(2);
        this.baselineOffset = UiUtils.dpToPx(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both backgrounds and both texts are drawn only while text is non-empty.
        if (!TextUtils.isEmpty(this.text)) {
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(0xffff3840);
            backgroundPaint.setStyle(Paint.Style.FILL);
            Path path = new Path();
            RectF rect1 = new RectF();
            // The left segment spans from 0 to the split at left padding plus caption width. The
            // radii array lists top-left, top-right, bottom-right and bottom-left pairs, so only
            // its left corners are rounded.
            rect1.set(0, 0, this.getPaddingLeft() + defaultTextBounds.width(), this.getHeight());
            path.addRoundRect(rect1, new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}, Path.Direction.CW);

            canvas.drawPath(path, backgroundPaint);

            RectF rect2 = new RectF();
            // Paint and path are reset before reuse so the previous colour and shape do not carry
            // over. The right segment runs from the split to the full width with only its right
            // corners rounded.
            backgroundPaint.reset();
            path.reset();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(0xff444444);
            backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            rect2.set(this.getPaddingLeft() + defaultTextBounds.width(), 0f, this.getWidth(), this.getHeight());
            path.addRoundRect(rect2, new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
            canvas.drawPath(path, backgroundPaint);


            path.reset();
            backgroundPaint.reset();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(Color.RED);
            backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            // A triangle with a vertical edge at the split and its top point slantWidth further
            // right, painted over the start of the dark segment to form the slant.
            path.moveTo(this.getPaddingLeft() + defaultTextBounds.width(), 0);
            path.lineTo(this.getPaddingLeft() + defaultTextBounds.width(), this.getHeight());
            path.lineTo(this.getPaddingLeft() + defaultTextBounds.width() + slantWidth, 0);
            path.close();
            canvas.drawPath(path, backgroundPaint);

            // Each baseline is half the height plus half the glyph height; e.g. height 40 and
            // caption height 20 give 30, and the caption is raised a further baselineOffset. The
            // caller's text starts after the slant.
            canvas.drawText(defaultText, this.getPaddingLeft(), this.getHeight() / 2 + defaultTextBounds.height() / 2 - baselineOffset, defaultTextPaint);
            canvas.drawText(text, this.getPaddingLeft() + defaultTextBounds.width() + slantWidth, this.getHeight() / 2 + textBounds.height() / 2, textPaint);
        }
    }

    public void setText(String text) {
        // Expects a non-null string, since its length is read to measure bounds; only a redraw is
        // requested, not a new layout.
        this.text = text;
        textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        invalidate();
    }
}
