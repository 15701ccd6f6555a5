/*
 * Draws the timeline marker for a growth record item. The marker is a dashed vertical line broken
 * by a ring at (centerX, centerY), with a filled dot optionally drawn inside the ring.
 * pinkLineType chooses hidden, ring only, or dot plus ring. Case 2 falls through into case 1, so
 * the dot type also draws the ring and the dashes. initPaints sets centerX to 35dp, setTopDis
 * moves centerY, and both setters invalidate so the view is redrawn.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class RecordItemPinkLineView extends View {

    /**
     * Any value other than 0, 1 or 2 also draws nothing, because the switch has no default branch.
     */
    int pinkLineType = 1; // 0 隐藏时间线  1 显示环  2 显示圆点

    /**
     * These sizes are raw pixels, not dp.
     */
    private int dashStrokeWidth = 3;
    private int ringRadius = 9;
    private int dotRadius = 5;

    /**
     * This starting value is replaced by 35dp in initPaints.
     */
    private int centerX = 50;
    /**
     * This starting value stays in effect until setTopDis is called.
     */
    private int centerY = 50;

    private Paint dashPaint = new Paint();
    private Paint solidPaint = new Paint();

    private boolean isDirty = false;

    public RecordItemPinkLineView(Context context) {
        super(context);
    }

    public RecordItemPinkLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RecordItemPinkLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordItemPinkLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints(){
        //设置硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        solidPaint.setColor(getResources().getColor(R.color.mia_main_color));
        solidPaint.setAntiAlias(true);
        solidPaint.setStrokeWidth(2);
        dashPaint.setColor(getResources().getColor(R.color.mia_main_color));
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        // The dash pattern is 4 px drawn, then 2 px skipped.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 2}, 0));
        centerX = UiUtils.dpToPx(35.0F);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        switch (pinkLineType) {
            case 0:
                break;
            // There is no break here, so the dot is drawn first and then the ring and the dashes
            // from case 1 are drawn on top of it.
            case 2:
                // One paint is shared by the filled dot and the stroked ring, so its style is set
                // before each circle is drawn.
                solidPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                solidPaint.setStrokeWidth(2);
                canvas.drawCircle(centerX, centerY, dotRadius, solidPaint);
            case 1:
                solidPaint.setStyle(Paint.Style.STROKE);
                solidPaint.setStrokeWidth(2);
                canvas.drawCircle(centerX, centerY, ringRadius, solidPaint);
                // The dashes stop at the ring's edge. For example, with centerY 50 and ringRadius
                // 9, the upper dash runs from 0 to 41 and the lower dash from 59 to the measured
                // height.
                canvas.drawLines(new float[]{centerX,0,centerX,centerY-ringRadius},dashPaint);
                canvas.drawLines(new float[]{centerX,centerY+ringRadius,centerX,getMeasuredHeight()},dashPaint);
                break;
        }

    }

    public void setPinkLineType(int pinkLineType) {
        this.pinkLineType = pinkLineType;
        invalidate();
    }


    public void setTopDis(int topDis) {
        // This uses integer division. For example, at 3x density 30dp is 90 px, and a topDis of 21
        // gives 90 + 10 = 100.
        this.centerY = UiUtils.dpToPx(30.0F) + topDis / 2;
        invalidate();
    }

}
