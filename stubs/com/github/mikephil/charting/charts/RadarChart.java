// Stand-in for MPAndroidChart's RadarChart (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): a spider-web chart: one spoke per entry, data sets as shapes, labels around the web.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends Chart<RadarData> {
    private float mWebLineWidth;
    private float mInnerWebLineWidth;
    private int mWebColor;
    private int mWebColorInner;
    private int mWebAlpha;
    private boolean mDrawWeb;
    private YAxis mYAxis;
    private Paint mLabelPaint;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mWebLineWidth = Utils.convertDpToPixel(1.5f);
        mInnerWebLineWidth = Utils.convertDpToPixel(0.75f);
        mWebColor = Color.rgb(122, 122, 122);
        mWebColorInner = Color.rgb(122, 122, 122);
        mWebAlpha = 150;
        mDrawWeb = true;
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        computeLegend();
        invalidate();
    }

    @Override
    protected void prepareDraw() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mData.notifyDataChanged();
        IRadarDataSet max = mData.getMaxEntryCountSet();
        mXAxis.calculate(0, max == null ? 0 : max.getEntryCount());
        mYAxis.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        computeYEntries();
        float offset = Utils.convertDpToPixel(10f) + legendHeight();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float widest = 0f;
            for (int i = 0; max != null && i < max.getEntryCount(); i++) {
                widest = Math.max(widest, Utils.calcTextWidth(mLabelPaint, mXAxis.getValueFormatter().getFormattedValue(i, mXAxis)));
            }
            offset += Math.max(widest / 2f, Utils.getLineHeight(mLabelPaint)) + mXAxis.getYOffset();
        }
        mViewPortHandler.restrainViewPort(offset, offset, offset, offset);
    }

    /** Ring values of the web: evenly from the axis minimum to its maximum. */
    private void computeYEntries() {
        int count = mYAxis.getLabelCount();
        float range = mYAxis.mAxisRange;
        mYAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mYAxis.mEntries[i] = mYAxis.mAxisMinimum + range * i / (count - 1);
        }
        mYAxis.mEntryCount = count;
        mYAxis.mDecimals = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        prepareDraw();
        drawXLabels(canvas);
        if (mDrawWeb) {
            mRenderer.drawExtras(canvas);
        }
        mRenderer.drawData(canvas);
        drawYLabels(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawXLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || mData.getMaxEntryCountSet() == null) {
            return;
        }
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        float sliceangle = getSliceAngle();
        float factor = getFactor();
        MPPointF center = getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0, 0);
        float lineHeight = Utils.getLineHeight(mLabelPaint);
        for (int i = 0; i < mData.getMaxEntryCountSet().getEntryCount(); i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
            float angle = (sliceangle * i + getRotationAngle()) % 360f;
            Utils.getPosition(center, getYRange() * factor + lineHeight / 2f + mXAxis.getYOffset(), angle, pOut);
            c.drawText(label, pOut.x, pOut.y + lineHeight / 3f, mLabelPaint);
        }
    }

    private void drawYLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mLabelPaint.setTextSize(mYAxis.getTextSize());
        mLabelPaint.setColor(mYAxis.getTextColor());
        MPPointF center = getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0, 0);
        float factor = getFactor();
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : (mYAxis.mEntryCount - 1);
        for (int j = 0; j < to; j++) {
            float r = (mYAxis.mEntries[j] - mYAxis.mAxisMinimum) * factor;
            Utils.getPosition(center, r, getRotationAngle(), pOut);
            c.drawText(mYAxis.getFormattedLabel(j), pOut.x + 10, pOut.y, mLabelPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight high, Entry e) {
        MPPointF center = getCenterOffsets();
        MPPointF out = MPPointF.getInstance(0, 0);
        int index = mData.getDataSetByIndex(high.getDataSetIndex()).getEntryIndex((com.github.mikephil.charting.data.RadarEntry) e);
        Utils.getPosition(center, (e.getY() - getYChartMin()) * getFactor(), getSliceAngle() * index + getRotationAngle(), out);
        return new float[]{out.x, out.y};
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public float getFactor() {
        float size = Math.min(mViewPortHandler.contentWidth() / 2f, mViewPortHandler.contentHeight() / 2f);
        return mYAxis.mAxisRange == 0 ? 0 : size / mYAxis.mAxisRange;
    }

    public float getSliceAngle() {
        IRadarDataSet max = mData == null ? null : mData.getMaxEntryCountSet();
        return max == null || max.getEntryCount() == 0 ? 0f : 360f / (float) max.getEntryCount();
    }

    public float getRotationAngle() {
        return 270f;
    }

    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }

    public float getYChartMax() {
        return mYAxis.mAxisMaximum;
    }

    public float getYRange() {
        return mYAxis.mAxisRange;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }
}
