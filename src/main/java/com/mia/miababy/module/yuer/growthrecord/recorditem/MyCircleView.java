/*
 * A progress ring with its percent text drawn in the middle. setBackgroundColor, setFrontColor and
 * setPercent store colors and a percent. onDraw then paints a full background circle, a front arc
 * starting at twelve o'clock, and the centred text. The size comes from the measured width alone,
 * so a square view is assumed. setPercent must run before the first draw, because percentText
 * stays null until then and onDraw measures and draws it.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class MyCircleView extends View {
    private int backColor;
    private RectF arcBounds;
    private String percentText;
    private int percent;
    private float startAngle;
    private float sweepAngle;
    private int frontColor;
    private int strokeWidth;
    private Paint arcPaint;
    private Paint textPaint;

    public MyCircleView(Context context) {
        super(context);
        this.arcPaint = new Paint();
        this.textPaint = new Paint();
        // Canvas angles start at three o'clock and grow clockwise, so -90 starts the arc at the
        // top.
        this.startAngle = -90F;
        this.sweepAngle = 270F;
        this.strokeWidth = 0;
        this.percent = 100;
        this.initPaints();
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.arcPaint = new Paint();
        this.textPaint = new Paint();
        this.startAngle = -90F;
        this.sweepAngle = 270F;
        this.strokeWidth = 0;
        this.percent = 100;
        this.initPaints();
    }

    public MyCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.arcPaint = new Paint();
        this.textPaint = new Paint();
        this.startAngle = -90F;
        this.sweepAngle = 270F;
        this.strokeWidth = 0;
        this.percent = 100;
        this.initPaints();
    }

    public MyCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.arcPaint = new Paint();
        this.textPaint = new Paint();
        this.startAngle = -90F;
        this.sweepAngle = 270F;
        this.strokeWidth = 0;
        this.percent = 100;
        this.initPaints();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backColor = color;
    }

    public void setFrontColor(int color) {
        // No invalidate here either; bind sets colors before setPercent, which redraws.
        this.frontColor = color;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        this.percentText = percent + "%";
        // The product percent*360 is taken in int math first: 30 gives 108 degrees and 100 a full
        // 360. Values are not clamped, so 150 sweeps 540.
        this.sweepAngle = ((float) (percent * 360) / 100.0F);
        this.invalidate();
    }

    private void initPaints() {
        this.frontColor = 0;
        this.backColor = 0;
        // 15dp replaces the 0 set in every constructor.
        this.strokeWidth = UiUtils.dpToPx(15.0F);
        this.setLayerType(LAYER_TYPE_HARDWARE, null);
        this.arcPaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_pinkline));
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float) this.strokeWidth);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setTextSize(UiUtils.spToPx(20.0F));
        this.textPaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_setdate_text));
        // Left and top are inset by half the stroke so the stroke stays inside the view. The 1000
        // right and bottom are overwritten in each onDraw.
        this.arcBounds = new RectF((float) this.strokeWidth * 1.0F / 2.0F, (float) this.strokeWidth * 1.0F / 2.0F, 1000.0F, 1000.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = this.getMeasuredWidth();
        this.arcPaint.setColor(this.backColor);
        // The radius is width minus stroke, halved, so the stroke's outer edge touches the view's
        // edges. A width of 300 and a stroke of 45 give centre 150 and radius 127.5.
        canvas.drawCircle((float) measuredWidth * 1.0F / 2.0F, (float) measuredWidth * 1.0F / 2.0F, ((float) measuredWidth - (float) this.strokeWidth) * 1.0F / 2.0F, this.arcPaint);
        // Right and bottom both come from the width, matching the square the circle assumes.
        this.arcBounds.right = this.arcBounds.bottom = (float) measuredWidth - (float) this.strokeWidth * 1.0F / 2.0F;
        this.arcPaint.setColor(this.frontColor);
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.arcPaint);
        float width = this.textPaint.measureText(this.percentText);
        Paint.FontMetrics fm = this.textPaint.getFontMetrics();
        float baseLine = fm.bottom;
        float ascent = fm.top;
        int xPos = measuredWidth / 2;
        // Centres the text vertically: top is negative, so with top -24, bottom 6 and centre 150
        // the baseline is 150 - 6 + 15 = 159.
        int yPos = (int) ((float) xPos - baseLine + (baseLine - ascent) / 2.0F);
        canvas.drawText(this.percentText, 0, this.percentText.length(), (float) xPos - width / 2.0F, (float) yPos, this.textPaint);
    }
}
