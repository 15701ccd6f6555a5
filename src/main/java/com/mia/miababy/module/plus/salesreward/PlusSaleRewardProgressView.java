/*
 * Draws a reward-tier progress bar. It has a gradient track with a start dot plus one dot per
 * tier, a white line that runs to the current income, a badge with the percentage above each tier,
 * and the tier's lower price below it. A tier counts as reached when income is at least its
 * l_price. Reached dots and badges are drawn in full white, and unreached ones use the translucent
 * dimPaint. setData() copies the tier list, replaces a null current ratio with an empty one, and
 * redraws; an empty list draws nothing.
 */
package com.mia.miababy.module.plus.salesreward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusSaleRewardRatioInfo;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class PlusSaleRewardProgressView extends View {

    private Paint paint;

    private ArrayList<PlusSaleRewardRatioInfo> ratioList = new ArrayList<PlusSaleRewardRatioInfo>();

    private PlusSaleRewardRatioInfo currentRatio;
    private int[] gradientColors = {0xffff4da4, 0xffef7242};
    private float[] gradientPositions = {0f, 1f};
    private Paint trackPaint;
    private int trackWidth;
    /**
     * The track and gradient are sized from the screen width less 56dp, not from the view's
     * measured width.
     */
    private int trackHeight = UiUtils.dpToPx(20f);
    private int trackHeightOffset;
    private float dotRadius = UiUtils.dpToPx(4.5f);
    private int dotPaddingStart = UiUtils.dpToPx(8f);
    private Paint dimPaint;
    /**
     * An alpha of 102 out of 255 is about 40% opacity for unreached dots and badges.
     */
    private int unreachedAlpha = 102;
    private int lineHeight = UiUtils.dpToPx(3f);
    private Bitmap reachBitmap;
    private RectF trackRect;
    private int labelGap = UiUtils.dpToPx(5.5f);

    public PlusSaleRewardProgressView(Context context) {
        super(context);
        this.init();
    }

    public PlusSaleRewardProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PlusSaleRewardProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.paint = new Paint();
        trackWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(56f);
        // The canvas is later shifted down by half of this, 41dp, so y = 0 in onDraw is the
        // track's centre line.
        trackHeightOffset = UiUtils.dpToPx(82f);

        trackPaint = new Paint();
        Shader shader = new LinearGradient(0, 0, trackWidth, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        trackPaint.setShader(shader);

        reachBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plus_sale_reward_progress_reach_bg);

        dimPaint = new Paint();
        dimPaint.setColor(Color.WHITE);
        dimPaint.setAlpha(unreachedAlpha);

        dimPaint.setTextSize(UiUtils.spToPx(14f));
    }

    public final void setData(ArrayList<PlusSaleRewardRatioInfo> list, PlusSaleRewardRatioInfo ratio) {
        this.ratioList.clear();
        this.ratioList.addAll(list);
        // Substituting an empty ratio keeps isReached() and the line maths from dereferencing
        // null.
        this.currentRatio = ratio == null ? new PlusSaleRewardRatioInfo() : ratio;
        this.invalidate();
    }

    private boolean isReached(PlusSaleRewardRatioInfo ratioInfo) {
        return currentRatio.income >= ratioInfo.l_price;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ratioList.isEmpty()) {
            return;
        }

        canvas.save();
        canvas.translate(0, trackHeightOffset / 2);

        if (trackRect == null) {
            // Built once and cached, which works because trackWidth and trackHeight are fixed in
            // init. The rect runs from -h/2 to h/2 around the centre line.
            trackRect = new RectF(0, -trackHeight / 2f, trackWidth, trackHeight - trackHeight / 2f);
        }
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, trackPaint);

        final float dotStartX = dotPaddingStart + dotRadius;
        // The width after the start padding is split into size + 1 slots. At 3x density with a
        // 912px track and 3 tiers, that gives (912 - 24) / 4 = 222px per slot. Dot 0 is at 37.5px
        // and the tier dots are at 259.5, 481.5 and 703.5.
        final float dotWidth = (trackWidth - dotPaddingStart) / (ratioList.size() + 1f);
        for (int i = 0; i < ratioList.size() + 1; i++) {
            paint.reset();
            if (i == 0) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(dotStartX, 0, dotRadius, paint);
            } else {
                PlusSaleRewardRatioInfo ratioInfo = ratioList.get(i - 1);
                if (isReached(ratioInfo)) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(dotStartX + i * dotWidth, 0, dotRadius, paint);
                } else {
                    paint.setAlpha(unreachedAlpha);
                    canvas.drawCircle(dotStartX + i * dotWidth, 0, dotRadius, dimPaint);
                }
            }
        }

        paint.reset();
        paint.setColor(Color.WHITE);
        // Draw line.
        float lineStartX = dotPaddingStart + dotRadius;
        float lineEndX = lineStartX;
        // Each reached tier adds a full slot. The first unreached tier adds a partial slot and the
        // loop stops there. Tier 0 is measured from zero: an income of 250 against l_price 1000
        // gives 0.25 of a slot. Later tiers use the previous tier's range: an income of 2000 with
        // a previous range of 1000 to 3000 gives 0.5.
        for (int i = 0; i < ratioList.size(); i++) {
            PlusSaleRewardRatioInfo ratioInfo = ratioList.get(i);
            if (isReached(ratioInfo)) {
                lineEndX += dotWidth;
            } else {
                float percent;
                if (i == 0) {
                    // 从0到第一个档位。
                    percent = currentRatio.income / ratioList.get(i).l_price;
                } else {
                    percent = (currentRatio.income - ratioList.get(i - 1).l_price) / (ratioList.get(i - 1).h_price - ratioList.get(i - 1).l_price);
                }
                final float x = percent * dotWidth;
                // A negative fraction is clamped to 0, so the line never runs back past the last
                // reached dot.
                lineEndX += x > 0 ? x : 0;
                break;
            }
        }
        canvas.drawRect(lineStartX, -lineHeight / 2f, lineEndX, lineHeight / 2f, paint);

        // draw reach progress icon.
        final float reachTop = -(trackHeight / 2f + labelGap + reachBitmap.getHeight());
        // Badges and labels start at dot 1, because dot 0 is only the origin, so tier i lines up
        // with dot i + 1.
        final float reachStartX = dotStartX + dotWidth;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(UiUtils.spToPx(14f));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        for (int i = 0; i < ratioList.size(); i++) {
            PlusSaleRewardRatioInfo ratioInfo = ratioList.get(i);
            canvas.drawBitmap(reachBitmap, reachStartX + i * dotWidth - reachBitmap.getWidth() / 2f, reachTop, isReached(ratioInfo) ? paint : dimPaint);
            // The baseline centres the text's ascent-to-descent box on a point 5px above the
            // badge's middle. The percentage text itself is always drawn at full opacity.
            float baseLine = -(trackHeight / 2f + labelGap + reachBitmap.getHeight() / 2f + 5) + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
            float textX = reachStartX + i * dotWidth - paint.measureText(ratioInfo.getPercentString()) / 2f;
            canvas.drawText(ratioList.get(i).getPercentString(), textX, baseLine, paint);
        }

        // draw labels.
        paint.reset();
        paint.setColor(0xff333333);
        paint.setTextSize(UiUtils.spToPx(16f));
        paint.setAntiAlias(true);
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < ratioList.size(); i++) {
            PlusSaleRewardRatioInfo ratioInfo = ratioList.get(i);
            final String text = NumberFormatter.format2(ratioInfo.l_price);
            // The text's top is placed labelGap below the track's bottom edge; adding (descent -
            // ascent) - descent turns that top into a baseline.
            final float baseLine = trackHeight / 2f + labelGap + (metrics.descent - metrics.ascent) - metrics.descent;
            canvas.drawText(text, reachStartX + i * dotWidth - paint.measureText(text) / 2f, baseLine, paint);
        }

        // This matches the save() above, so the translation does not leak into later drawing.
        canvas.restore();
    }
}
