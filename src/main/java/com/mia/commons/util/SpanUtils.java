/*
 * Builds styled text spans. ImageSpanBuilder sizes a drawable to fit its text plus spacing and
 * padding, then wraps it in CenteredImageSpan. At draw time that span centres the drawable on the
 * text line and draws the covered characters on top in the chosen size and color. SpannableBuilder
 * collects style options through chained setters. Its build() finds target ranges from a regex or
 * from a start/end pair and attaches one span per enabled option to each range. Sizes given in dp
 * are converted with UiUtils.dpToPx.
 */
package com.mia.commons.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.mia.commons.AppContext;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpanUtils {

    /**
     * 设置图片及文字
     */
    private static final class CenteredImageSpan extends ImageSpan {

        /**
         * textSize and spacing are in dp and are converted at draw time. spacing is the left inset
         * of the text inside the drawable.
         */
        private float textSize;
        private int textColor;
        private float spacing;

        public CenteredImageSpan(Drawable b, float textSize, int textColor, float spacing) {
            super(b);
            this.textSize = textSize;
            this.textColor = textColor;
            this.spacing = spacing;
        }

        /**
         * Ascent is negative, so half of (y+descent)+(y+ascent) is the vertical middle of the text
         * line, and the drawable's top is set so its centre sits there. E.g. y=100, ascent=-30,
         * descent=8 gives allHeight=178 and middle 89, so a 40px drawable gets top 69.
         */
        @Override
        public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int allHeight = fontMetricsInt.descent + y + y + fontMetricsInt.ascent;
            int textY = allHeight/2 - b.getBounds().bottom/2;
            // The translate is bracketed by save and restore so the canvas returns to its former
            // origin afterwards.
            canvas.save();
            canvas.translate(x, textY);
            b.draw(canvas);
            paint.setTextSize(UiUtils.dpToPx(textSize));
            paint.setColor(textColor);
            fontMetricsInt = paint.getFontMetricsInt();
            // Computes the baseline that centres the text inside the drawable: half the drawable
            // height plus half the text height, minus descent. E.g. bottom=40, ascent=-30,
            // descent=8 gives 20 + 19 - 8 = 31.
            textY = (b.getBounds().bottom/2) + ((fontMetricsInt.descent - fontMetricsInt.ascent)/2) - fontMetricsInt.descent;
            // Draws only the characters this span covers, inset by spacing from the drawable's
            // left edge.
            canvas.drawText(text.subSequence(start, end).toString(), UiUtils.dpToPx(spacing), textY, paint);

            canvas.restore();
        }
    }

    /**
     * Size, spacing, padding and color that are never set stay 0. Building with only the
     * constructor arguments therefore gives a zero-height drawable and fully transparent text.
     */
    public static final class ImageSpanBuilder {

        private float textSize;
        private float spacing;
        private float heightPadding;
        private String text;
        private int shapeResId;
        private int textColor;

        public ImageSpanBuilder(int shapeResId, String text) {
            this.shapeResId = shapeResId;
            this.text = text;
        }

        public final ImageSpanBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public final ImageSpanBuilder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public final ImageSpanBuilder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public final ImageSpanBuilder setHeightPadding(float heightPadding) {
            this.heightPadding = heightPadding;
            return this;
        }

        /**
         * Width is the measured text width plus spacing on both sides. Height is the text size
         * plus heightPadding above and below, all converted from dp. E.g. textSize 10, spacing 4
         * and heightPadding 2 at density 2 give a height of dpToPx(14)=28 and 16px of horizontal
         * inset.
         */
        public final ImageSpan build() {
            if (shapeResId == 0) {
                throw new IllegalArgumentException("shapeResId == 0");
            }

            if (text == null) {
                throw new IllegalArgumentException("text cannot be null");
            }

            // Resource lookup throws Resources.NotFoundException for an unknown id.
            Drawable dw = AppContext.getContext().getResources().getDrawable(shapeResId);
            Paint paint = new Paint();
            paint.setTextSize(UiUtils.dpToPx(textSize));
            dw.setBounds(0, 0, Math.round(paint.measureText(text)) + UiUtils.dpToPx(spacing * 2), UiUtils.dpToPx(textSize + heightPadding * 2));
            return new CenteredImageSpan(dw, textSize, textColor, spacing);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /// Spannable Builder ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static final class SpanOptions {
        int absoluteSize;
        /**
         * A color of 0 counts as unset, so build() never applies a fully transparent color.
         */
        int color;
        /**
         * build() applies a StyleSpan whenever style >= 0, so the default 0 (normal) is always
         * applied unless a negative style is set.
         */
        int style;
        boolean strikethrough;
        Object customSpan;
    }

    /**
     * Holds a half-open character range [start, end), matching what Matcher reports.
     */
    private static final class Range {
        int start;
        int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Pattern mode and range mode exclude each other: a non-empty pattern makes start and end
     * ignored.
     */
    public static final class SpannableBuilder {

        private CharSequence text;
        private int start;
        private int end;
        private SpanOptions options;

        private String pattern;
        private boolean global;

        /**
         * Styles only the first match of the pattern.
         */
        public SpannableBuilder(CharSequence text, String pattern) {
            this.text = text;
            this.pattern = pattern;
            options = new SpanOptions();
        }

        // The flag's value is not used; this constructor always matches every occurrence of the pattern.
        public SpannableBuilder(CharSequence text, String pattern, byte global) {
            this.text = text;
            this.pattern = pattern;
            this.global = true;
            options = new SpanOptions();
        }

        /**
         * The range runs from start to the end of the text. A null text gives end 0, and build()
         * then returns null anyway.
         */
        public SpannableBuilder(CharSequence text, int start) {
            this(text, start, text == null ? 0 : text.length());
        }

        /**
         * end is exclusive, and build() skips the range when end <= start.
         */
        public SpannableBuilder(CharSequence text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
            options = new SpanOptions();
        }

        public final SpannableBuilder setStrikethrough() {
            options.strikethrough = true;
            return this;
        }

        public final SpannableBuilder setAbsoluteSize(int absoluteSize) {
            options.absoluteSize = absoluteSize;
            return this;
        }

        /**
         * Converts dp to px immediately, using the density at call time. setSizeDpCompat makes the
         * same call.
         */
        public final SpannableBuilder setSizeDp(int sizeDp) {
            options.absoluteSize = UiUtils.dpToPx(sizeDp);
            return this;
        }

        public final SpannableBuilder setSizeDpCompat(int sizeDp) {
            return setSizeDp(sizeDp);
        }

        /**
         * Reads the dimension from resources as whole pixels.
         */
        public final SpannableBuilder setSizeRes(int sizeRes) {
            options.absoluteSize = AppContext.getContext().getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        public final SpannableBuilder setColor(int color) {
            options.color = color;
            return this;
        }

        /**
         * Resolves the resource to a plain color int immediately. A resource that resolves to 0 is
         * treated as unset.
         */
        public final SpannableBuilder setColorRes(int colorRes) {
            options.color = AppContext.getContext().getResources().getColor(colorRes);
            return this;
        }

        public final SpannableBuilder setStyle(int style) {
            options.style = style;
            return this;
        }

        /**
         * The same span object is attached to every range. Spannable.setSpan moves an object that
         * is already attached, so with several global matches only the last one keeps it.
         */
        public final SpannableBuilder setCustomSpan(Object span) {
            options.customSpan = span;
            return this;
        }

        public final SpannableString build() {

            // Null text gives null, not an empty string.
            if (text == null) return null;

            SpannableString ss;
            // An existing SpannableString is styled in place, so the caller's object gains the
            // spans. Any other text is copied into a new one.
            if (text instanceof SpannableString) {
                ss = (SpannableString) text;
            } else {
                ss = new SpannableString(text);
            }

            ArrayList<Range> ranges = new ArrayList<>();
            if (!TextUtils.isEmpty(pattern)) {
                // Matches run on the original text, and their indexes line up with ss because both
                // hold the same characters.
                Matcher matcher = Pattern.compile(pattern).matcher(text);
                while (matcher.find()) {
                    ranges.add(new Range(matcher.start(), matcher.end()));

                    // Without the global flag only the first match is kept.
                    if (!global) {
                        break;
                    }
                }
            }
            else if (start != end && end > start) {
                ranges.add(new Range(start, end));
            }

            if (!ranges.isEmpty()) {
                for (Range item : ranges) {
                    // Also drops empty regex matches, such as those from a pattern like "a*".
                    if (item.start == item.end || item.end <= item.start) {
                        continue;
                    }

                    // Each enabled option adds its own span over the same range. Spans are
                    // exclusive at both ends, so text inserted at the edges is not styled.
                    if (options.color != 0) {
                        ss.setSpan(new ForegroundColorSpan(options.color), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (options.absoluteSize > 0) {
                        ss.setSpan(new AbsoluteSizeSpan(options.absoluteSize), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (options.strikethrough) {
                        ss.setSpan(new StrikethroughSpan(), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (options.style >= 0) {
                        ss.setSpan(new StyleSpan(options.style), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (options.customSpan != null) {
                        ss.setSpan(options.customSpan, item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Returns the caller's own object when the text was already a SpannableString.
            return ss;
        }
    }
}
