// Stand-in for MPAndroidChart's RadarChartRenderer (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): draws the web and each data set as a filled shape around the centre.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarChartRenderer extends LineRadarRenderer {
    protected RadarChart mChart;
    protected Paint mWebPaint;
    protected Path mDrawDataSetSurfacePathBuffer = new Path();

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(2f);
        mRenderPaint.setColor(Color.rgb(255, 187, 115));
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        RadarData radarData = mChart.getData();
        if (radarData == null || radarData.getMaxEntryCountSet() == null) {
            return;
        }
        int mostEntries = radarData.getMaxEntryCountSet().getEntryCount();
        for (IRadarDataSet set : radarData.getDataSets()) {
            if (set.isVisible()) {
                drawDataSet(c, set, mostEntries);
            }
        }
    }

    protected void drawDataSet(Canvas c, IRadarDataSet dataSet, int mostEntries) {
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float sliceangle = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        MPPointF center = mChart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0, 0);
        Path surface = mDrawDataSetSurfacePathBuffer;
        surface.reset();
        boolean hasMovedToPoint = false;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            mRenderPaint.setColor(dataSet.getColor(j));
            RadarEntry e = dataSet.getEntryForIndex(j);
            Utils.getPosition(center, (e.getY() - mChart.getYChartMin()) * factor * phaseY,
                    sliceangle * j * phaseX + mChart.getRotationAngle(), pOut);
            if (Float.isNaN(pOut.x)) {
                continue;
            }
            if (!hasMovedToPoint) {
                surface.moveTo(pOut.x, pOut.y);
                hasMovedToPoint = true;
            } else {
                surface.lineTo(pOut.x, pOut.y);
            }
        }
        if (dataSet.getEntryCount() > mostEntries) {
            surface.lineTo(center.x, center.y);
        }
        surface.close();
        if (dataSet.isDrawFilledEnabled()) {
            final Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {
                drawFilledPath(c, surface, drawable);
            } else {
                drawFilledPath(c, surface, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
        }
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        if (!dataSet.isDrawFilledEnabled() || dataSet.getFillAlpha() < 255) {
            c.drawPath(surface, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        RadarData radarData = mChart.getData();
        if (radarData == null) {
            return;
        }
        float sliceangle = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        MPPointF center = mChart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0, 0);
        float yoffset = Utils.convertDpToPixel(5f);
        for (int i = 0; i < radarData.getDataSetCount(); i++) {
            IRadarDataSet dataSet = radarData.getDataSetByIndex(i);
            if (!dataSet.isVisible() || !dataSet.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(dataSet);
            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                RadarEntry entry = dataSet.getEntryForIndex(j);
                Utils.getPosition(center, (entry.getY() - mChart.getYChartMin()) * factor,
                        sliceangle * j + mChart.getRotationAngle(), pOut);
                drawValue(c, dataSet.getValueFormatter(), entry.getY(), entry, i, pOut.x, pOut.y - yoffset,
                        dataSet.getValueTextColor(j));
            }
        }
    }

    /** Draws the web: spokes from the centre and one ring per y-axis label. */
    @Override
    public void drawExtras(Canvas c) {
        RadarData radarData = mChart.getData();
        if (radarData == null || radarData.getMaxEntryCountSet() == null) {
            return;
        }
        float sliceangle = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        float rotationangle = mChart.getRotationAngle();
        MPPointF center = mChart.getCenterOffsets();
        int count = radarData.getMaxEntryCountSet().getEntryCount();
        MPPointF p = MPPointF.getInstance(0, 0);
        mWebPaint.setStrokeWidth(mChart.getWebLineWidth());
        mWebPaint.setColor(mChart.getWebColor());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        for (int i = 0; i < count; i++) {
            Utils.getPosition(center, mChart.getYRange() * factor, sliceangle * i + rotationangle, p);
            c.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }
        mWebPaint.setStrokeWidth(mChart.getWebLineWidthInner());
        mWebPaint.setColor(mChart.getWebColorInner());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        MPPointF p1 = MPPointF.getInstance(0, 0);
        MPPointF p2 = MPPointF.getInstance(0, 0);
        float[] entries = mChart.getYAxis().mEntries;
        for (int j = 0; j < entries.length; j++) {
            float r = (entries[j] - mChart.getYChartMin()) * factor;
            for (int i = 0; i < count; i++) {
                Utils.getPosition(center, r, sliceangle * i + rotationangle, p1);
                Utils.getPosition(center, r, sliceangle * (i + 1) + rotationangle, p2);
                c.drawLine(p1.x, p1.y, p2.x, p2.y, mWebPaint);
            }
        }
    }
}
