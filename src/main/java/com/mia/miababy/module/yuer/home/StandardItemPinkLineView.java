/*
 * Draws the timeline marker of a growth-standard row: a ring, a filled dot inside it, and dashed
 * vertical lines above and below the ring. setTopDis moves the marker's vertical center to line up
 * with the row's date text.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class StandardItemPinkLineView extends View {
    
    private Paint circlePaint = new Paint();
    private int strokeWidth = 3;
    
    /**
     * Radii are raw pixels, unlike centerX, which init sets from 15dp.
     */
    private int radius1 = 17;
    private int radius2 = 9;
    
    private int centerX = 50;
    private int centerY = 50;
    
    private Paint dashPaint = new Paint();

    private boolean isDirty = false;

	public StandardItemPinkLineView(Context context) {
		super(context);
	}
	
	public StandardItemPinkLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
    }

    public StandardItemPinkLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    	super(context, attrs, defStyleAttr);
        init();
    }

	public StandardItemPinkLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    
    private void init() {
    	this.initPaints();
    	this.centerX = UiUtils.dpToPx(15.0F);
    }
    
    private void initPaints() {
    	this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    	
        // 配置画笔
        this.circlePaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_pinkline));			//设置颜色
        this.circlePaint.setAntiAlias(true);															// 设置是否抗锯齿
        this.circlePaint.setStrokeWidth(this.strokeWidth);
    	
        this.dashPaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_pinkline));			//设置颜色
        this.dashPaint.setAntiAlias(true);															// 设置是否抗锯齿
        this.dashPaint.setStrokeWidth(this.strokeWidth);
        // Dashes of 4 pixels with gaps of 2.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[] {4,2}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	// 设置画圆画笔为描边画笔
    	circlePaint.setStyle(Paint.Style.STROKE);
    	// The ring uses stroke width 2, replacing the 3 set in initPaints. The style is set again
    	// at the start of each draw because the dot below switches it to fill.
    	circlePaint.setStrokeWidth(2);
    	canvas.drawCircle(centerX, centerY, radius1, circlePaint);
        // 设置画小圆画笔为填充画笔
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerX, centerY, radius2, circlePaint);
        // The dashed segments stop at the ring's edge, centerY minus and plus radius1, so the line
        // does not cross the ring.
        canvas.drawLines(new float[]{centerX, 0, centerX, centerY - radius1}, dashPaint);
        canvas.drawLines(new float[]{centerX, centerY + radius1, centerX, this.getHeight()}, dashPaint);
    }

    public void setTopDis(int top) {
    	// Example: a 40px date text at density 2 gives 30 + 20 = 50px.
    	this.centerY = UiUtils.dpToPx(15.0F) + top / 2;
		this.measure(0, 0);
    	this.invalidate();
    }
}
