/*
 * Wraps an MPAndroidChart radar chart, created in code to fill this frame, with fixed web colors,
 * axis settings, touch, legend and description turned off, and a renderer that joins data points
 * with curves. setDataWithLabels stores the entries and builds one data set, styled either as an
 * invisible shape over a pink measuring web or as a filled orange shape. It then pads the labels
 * with spaces to a common length and installs them through RadarLabelFormatter.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarEntry;
import com.mia.miababy.R;

import java.util.List;

public class MyRadarChartView extends FrameLayout {

    private RadarChart radarChart;
    private XAxis xAxis;
    /**
     * Entries of the current data set, replaced by each setDataWithLabels call and read by
     * setData.
     */
    private List<RadarEntry> entries;

    public MyRadarChartView(Context context) {
        super(context);
        init();
    }

    public MyRadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radarChart = new RadarChart(getContext());
        setupChart();
    }

    private void setupChart() {
        radarChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        addView(radarChart);
        radarChart.setWebColorInner(0xffff9595);
        radarChart.setWebColor(Color.WHITE);
        radarChart.setWebAlpha(255);


        //设置x轴
        xAxis = radarChart.getXAxis();
        // Passing true forces exactly four labels, spread evenly between the axis minimum and
        // maximum.
        xAxis.setLabelCount(4,true);
        xAxis.setYOffset(0f);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextSize(11f);
        radarChart.getXAxis().setTextColor(0xfffe2636);

        //设置y轴
        final YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setInverted(false);
        yAxis.setTextSize(15f);
        yAxis.setTextColor(Color.RED);
        // Labels are hidden, but the six forced entries still set where the web's inner rings
        // fall.
        yAxis.setDrawLabels(false);

        radarChart.setDrawWeb(true);

        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.setTouchEnabled(false);

        // Swapping in this renderer makes drawDataSet below draw the data shape; web, labels and
        // highlights stay with the base renderer.
        com.github.mikephil.charting.renderer.RadarChartRenderer renderer = new SmoothRadarChartRenderer(radarChart, radarChart.getAnimator(), radarChart.getViewPortHandler());
        radarChart.setRenderer(renderer);
    }

    // 以平滑曲线连接各顶点的雷达图渲染器
    final class SmoothRadarChartRenderer extends com.github.mikephil.charting.renderer.RadarChartRenderer {
        public SmoothRadarChartRenderer(RadarChart radarChart, com.github.mikephil.charting.animation.ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            super(radarChart, animator, viewPortHandler);
        }

        @Override
        protected final void drawDataSet(Canvas c, com.github.mikephil.charting.interfaces.datasets.IRadarDataSet dataSet, int maxEntryCount) {
            // The phases scale each point's angle (X) and radius (Y); outside an animation both
            // are 1.
            float phaseX = this.mAnimator.getPhaseX();
            float phaseY = this.mAnimator.getPhaseY();
            float sliceangle = radarChart.getSliceAngle();
            float factor = radarChart.getFactor();
            com.github.mikephil.charting.utils.MPPointF center = radarChart.getCenterOffsets();
            com.github.mikephil.charting.utils.MPPointF pOut = com.github.mikephil.charting.utils.MPPointF.getInstance(0.0f, 0.0f);
            // Reuses the renderer's path buffer, reset so no earlier data set carries over.
            Path surface = this.mDrawDataSetSurfacePathBuffer;
            surface.reset();
            com.github.mikephil.charting.utils.MPPointF originalPoint = new com.github.mikephil.charting.utils.MPPointF(0.0f, 0.0f);
            com.github.mikephil.charting.utils.MPPointF lineOriginalPoint = null;
            boolean hasMovedToPoint = false;
            int i = 0;
            while (i < dataSet.getEntryCount()) {
                this.mRenderPaint.setColor(dataSet.getColor(i));
                // Each point lies at radius (y minus the chart's y minimum) times factor, at angle
                // index times slice angle plus rotation; with 5 entries the slice angle is 72
                // degrees.
                com.github.mikephil.charting.utils.Utils.getPosition(center, (dataSet.getEntryForIndex(i).getY() - radarChart.getYChartMin()) * factor * phaseY, (((float) i) * sliceangle * phaseX) + radarChart.getRotationAngle(), pOut);
                originalPoint.x = pOut.x;
                originalPoint.y = pOut.y;
                // The first point is kept so the closing curve can return to it.
                if (i == 0) {
                    lineOriginalPoint = new com.github.mikephil.charting.utils.MPPointF(pOut.x, pOut.y);
                }
                // NaN points add nothing to the path; the first non-NaN point starts it.
                if (!Float.isNaN(pOut.x)) {
                    if (!hasMovedToPoint) {
                        surface.moveTo(pOut.x, pOut.y);
                        hasMovedToPoint = true;
                    } else {
                        // originalPoint was just set to pOut, so the control point is (center + 2
                        // × point) / 3, one third of the way from the vertex toward the center,
                        // e.g. (60,0) for center (0,0) and vertex (90,0); each segment reaches its
                        // vertex heading straight outward.
                        surface.quadTo((center.x + originalPoint.x + pOut.x) / 3.0f, (center.y + originalPoint.y + pOut.y) / 3.0f, pOut.x, pOut.y);
                    }
                }
                i++;
            }
            // When the set has more entries than maxEntryCount, the path runs to the center before
            // the closing curve.
            if (dataSet.getEntryCount() > maxEntryCount) {
                surface.lineTo(center.x, center.y);
            }
            if (lineOriginalPoint != null) {
                // The closing curve's control point is the average of the center, the last point
                // and the first point.
                surface.quadTo((center.x + pOut.x + lineOriginalPoint.x) / 3.0f, (center.y + pOut.y + lineOriginalPoint.y) / 3.0f, lineOriginalPoint.x, lineOriginalPoint.y);
            }
            surface.close();
            // A fill drawable takes precedence over fill color and alpha.
            if (dataSet.isDrawFilledEnabled()) {
                Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {
                    drawFilledPath(c, surface, drawable);
                } else {
                    drawFilledPath(c, surface, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }
            this.mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
            this.mRenderPaint.setStyle(Paint.Style.STROKE);
            // The outline is stroked unless a fill is fully opaque, so the result style with fill
            // alpha 10 still gets its orange outline.
            if (!dataSet.isDrawFilledEnabled() || dataSet.getFillAlpha() < 255) {
                c.drawPath(surface, this.mRenderPaint);
            }
            // Both points go back to MPPointF's pool; the points made with new are left to garbage
            // collection.
            com.github.mikephil.charting.utils.MPPointF.recycleInstance(center);
            com.github.mikephil.charting.utils.MPPointF.recycleInstance(pOut);
        }
    }

    public final void setDataWithLabels(String[] strs, List<RadarEntry> inputEntries, boolean isMeasureData) {
        entries = inputEntries;
        setData(isMeasureData);
        // The longest label length is found first so shorter labels can be padded to it.
        int maxNameLen = 0;
        for (String str : strs) {
            if (str.length() > maxNameLen) {
                maxNameLen = str.length();
            }
        }
        String[] modifyNames = new String[strs.length];
        for (int i = 0; i < modifyNames.length; i++) {
            String s = strs[i];
            int destLen = s.length();
            int spaceLen = maxNameLen - destLen;
            // Labels already at the longest length are used unchanged.
            if (s.length() == maxNameLen) {
                modifyNames[i] = s;
            } else {
                // Spare spaces are halved, floor to the left and ceiling to the right: with a
                // longest length of 4, a 1-character label gets 1 space before and 2 after.
                double times = (float) spaceLen / 2.0f;
                int left = (int) Math.floor(times);
                int right = (int) Math.ceil(times);
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < left; j++) {
                    sb.append(" ");
                }
                sb.append(s);
                for (int j = 0; j < right; j++) {
                    sb.append(" ");
                }
                modifyNames[i] = sb.toString();
            }
        }
        xAxis.setValueFormatter(new RadarLabelFormatter(this, modifyNames));
    }

    private void setData(boolean isMeasureData) {
        // The label string is never shown because the legend is disabled.
        com.github.mikephil.charting.data.RadarDataSet dataSet = new com.github.mikephil.charting.data.RadarDataSet(this.entries, "Petterp");
        // Measure style: the web turns pink at alpha 100 while the data line and fill are
        // transparent, so only the web is visible.
        if (isMeasureData) {
            radarChart.setWebColor(0xffff9595);
            radarChart.setWebAlpha(100);
            dataSet.setColor(Color.TRANSPARENT);
            dataSet.setDrawValues(false);
            dataSet.setFillColor(Color.TRANSPARENT);
            dataSet.setFillAlpha(0);
            dataSet.setDrawFilled(false);
        } else {
            // Result style: orange outline plus the fill drawable at alpha 10, which is below 255,
            // so the renderer strokes the outline as well.
            dataSet.setColor(0xfffe954d);
            dataSet.setDrawValues(false);
            dataSet.setFillDrawable(getResources().getDrawable(R.drawable.skin_diary_radar_chart_fill_bg));
            dataSet.setFillAlpha(10);
            dataSet.setDrawFilled(true);
        }
        com.github.mikephil.charting.data.RadarData data = new com.github.mikephil.charting.data.RadarData(dataSet);
        // The axis maximum is the last entry index, e.g. 5 entries give 4, one step per entry from
        // the minimum of 0.
        xAxis.setAxisMaximum((float)(this.entries.size() - 1));
        this.radarChart.setData(data);
        this.radarChart.invalidate();
    }
}
