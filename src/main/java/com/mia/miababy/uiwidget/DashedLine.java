/*
 * Draws a gray dashed stroke across the screen width near the top of the view, using a new Paint
 * and Path on every draw.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class DashedLine extends View {

    private Context mContext;

    /**
     * Only the XML constructor exists, so the view is meant to be inflated from a layout.
     */
    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        Path path = new Path();

        path.moveTo(0, 10);
        // The end point uses the display's width, not the view's, and runs from y=10 to y=12. The
        // canvas clips any part beyond a narrower view.
        path.lineTo(((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(),
                12);

        // Dashes and gaps are 14 px each, and the phase of 1 shifts the start of the pattern by
        // one pixel.
        PathEffect effects = new DashPathEffect(new float[] { 14, 14, 14, 14 }, 1);

        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

    }

}
