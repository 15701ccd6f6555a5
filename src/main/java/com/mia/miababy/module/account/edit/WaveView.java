/*
 * Draws a white filled sine wave near the bottom of a layout and scrolls it sideways by redrawing
 * itself roughly every 35 ms. onMeasure builds one full sine period sampled per pixel across the
 * view width and sizes the work buffer. Each onDraw rotates that table by scrollOffset into
 * currentWave, traces it into a path closed along the bottom edge, and fills it. It then advances
 * the offset and schedules the next frame, so onMeasure must have run before the first draw.
 */
package com.mia.miababy.module.account.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WaveView extends RelativeLayout {
    private Paint paint;
    private Path wavePath = new Path();
    private float[] sinPoints;//正弦波点集合
    private final int scrollStep = 10;//每次刷新X轴正弦波平移的量
    private int baseline = 40;//基准线
    private int scrollOffset = 0;//波形X偏移量
    private float[] currentWave;

    public WaveView(Context context) {
        super(context);
        initPaint();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
    }

    private void getsinPoints() {
        int width = getWidth();
        sinPoints = new float[width];
        for (int i = 0; i < width; i++) {
            // One period over the width: y = 20 + 35·sin(2πi/width), which ranges from -15 to 55
            // px above the baseline. With width 360, i = 90 gives 55.
            sinPoints[i] = 20 + (float) (35 * Math.sin((i * 2 * Math.PI) / width));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        if (scrollOffset >= sinPoints.length) {
            scrollOffset = 0;
        }
        int firstSize = sinPoints.length - scrollOffset;
        int lastSize = scrollOffset;
        // Rotates the samples right by scrollOffset. With length 360 and offset 10, samples 0–349
        // land at 10–359 and samples 350–359 land at 0–9.
        System.arraycopy(sinPoints, 0, currentWave, scrollOffset, firstSize);
        System.arraycopy(sinPoints, firstSize, currentWave, 0, lastSize);
        wavePath.reset();
        try {
            for (int i = 0; i < getWidth(); i++) {
                // Heights are measured up from the bottom: height minus the 40 px baseline minus
                // the sample.
                wavePath.lineTo((float) i, getHeight() - baseline - currentWave[i]);
            }
            // Drops to both bottom corners so the fill covers everything below the wave.
            wavePath.lineTo(getWidth(), getHeight());
            wavePath.lineTo(0, getHeight());
            wavePath.close();
            canvas.drawPath(wavePath, paint);
        } catch (Exception e) {
            e.getMessage();
        }
        scrollOffset += scrollStep;
        if (scrollOffset >= getWidth()) {
            scrollOffset = 0;
        }
        long end = System.currentTimeMillis();
        // Targets 35 ms per frame: a 5 ms draw waits 30 ms, and a draw of 35 ms or more requests
        // the next frame at once.
        postInvalidateDelayed(end - start < 35 ? (int) (35 - (end - start)) : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getsinPoints();
        currentWave = new float[getWidth()];
        paint.setStyle(Paint.Style.FILL);
    }
}
