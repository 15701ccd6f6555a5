/*
 * Draws one gray dashed stroke that starts at x 0 and ends at the full screen width, not the
 * view's own width. The dashes and gaps are 14 pixels each.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class DashedLine extends View {

	private Context context;

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(android.graphics.Color.GRAY);
		Path path = new Path();

		path.moveTo(0, 10);// 此点为多边形的起点（x,y）
		int screenWidth = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// The end point's y is 12 while the start's is 10, so the line drops two pixels across the
		// screen.
		path.lineTo(screenWidth, 12);
		// A phase of 1 shifts where the dash pattern begins by one pixel.
		paint.setPathEffect(new DashPathEffect(
				new float[]{
						14, 14, 14, 14
				}, 1));//设置虚线的间隔和点的长度
		// 绘制该多边形
		canvas.drawPath(path, paint);
	}
}
