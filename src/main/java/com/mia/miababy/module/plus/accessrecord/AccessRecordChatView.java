/*
 * Draws a combined chart of visit traces with MPAndroidChart: unique visitors (uv) as bars on the
 * left axis, page views (pv) as a filled cubic line on the right axis, and a flat light band at
 * the pv axis top behind them. bindData is the entry point. It stores the list and builds the line
 * data (band plus pv series) and then the bar data, which records maxUv. Only after that does it
 * configure the axes, whose maxima come from maxPv and maxUv. calculateAxisMax chooses a rounded
 * step, so each axis shows five equal intervals starting at zero.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.VisitTrace;

import java.util.ArrayList;
import java.util.List;

public class AccessRecordChatView extends FrameLayout {

    private CombinedChart chart;
    ArrayList<VisitTrace> visitTraces;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private int labelPadding;
    /**
     * Largest uv and pv in the bound list, recomputed on every bind; both must be set before the
     * axis maxima are computed.
     */
    private int maxUv;
    private int maxPv;

    public AccessRecordChatView(Context context) {
        super(context);
        this.initChart();
    }

    public AccessRecordChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initChart();
    }

    public AccessRecordChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initChart();
    }

    private void initChart() {
        inflate(this.getContext(), R.layout.plus_access_record_chatview, this);
        this.chart = (CombinedChart) findViewById(R.id.line_chat);
        this.chart.setSelected(false);
        // Touch is off, so the chart is static, with no highlighting, dragging or zooming.
        this.chart.setTouchEnabled(false);
        // The right axis starts disabled; bindData enables it only when there is data to plot.
        this.chart.getAxisRight().setEnabled(false);
    }

    public final void bindData(ArrayList<VisitTrace> visitTraces) {

        // Null or empty input hides the whole view instead of drawing an empty chart.
        if (visitTraces != null && !visitTraces.isEmpty()) {
            // The label size is 8sp converted to px and back to dp, so it follows the user's font
            // scale; at scale 1 it comes out as 8.
            labelPadding = UiUtils.pxToDp(UiUtils.spToPx(8));
            this.visitTraces = visitTraces;
            this.setVisibility(VISIBLE);
            final CombinedData combinedData = new CombinedData();
            LineData lineData = new LineData();
            ArrayList<Entry> entries = new ArrayList<Entry>();
            LineDataSet set;
            int i;

            maxPv = 0;
            // The first point is moved to -0.07 and the point at index 6 to 6.07, matching the
            // x-axis bounds so the pv fill reaches both edges; the layout assumes points at
            // indices 0 to 6.
            for (i = 0; i < this.visitTraces.size(); i++) {
                float xVlue = i;
                if (i == 0) {
                    xVlue = -0.07f;
                } else if (i == 6) {
                    xVlue = 6.07f;
                }
                entries.add(new Entry(xVlue, visitTraces.get(i).pv));
                if (this.visitTraces.get(i).pv > maxPv) {
                    maxPv = this.visitTraces.get(i).pv;
                }
            }
            set = new LineDataSet(entries, "访问量");
            set.setColor(Color.parseColor("#ffe5e5e5"));
            set.setFillColor(Color.parseColor("#ffe5e5e5"));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);    // the axis which the data set should map to
            set.setLineWidth(0f);
            set.setCircleRadius(0f);
            set.setDrawCircles(false);
            set.setDrawFilled(true);
            set.setDrawCircleHole(false);
            set.setDrawValues(false);
            // The band is added before the pv series, so the pv fill is drawn over it;
            // createLineData also recomputes maxPv on its own.
            lineData.addDataSet(createLineData());
            lineData.addDataSet(set);
            combinedData.setData(lineData);
            // createBarData runs here and sets maxUv, which the left-axis maximum below depends
            // on, so the axes must be configured after this line.
            combinedData.setData(createBarData());

            // x轴
            xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setAxisLineWidth(1f);
            xAxis.setAxisLineColor(0);
            // Seven labels, not forced, one for each x position from 0 to 6.
            xAxis.setLabelCount(7, false);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(Color.parseColor("#333333"));
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize((float) labelPadding);
            xAxis.setGranularity(1f);
            if (this.visitTraces != null) {
                // 0.07 is half the 0.14 bar width, so the outer bars at x 0 and 6 reach the plot
                // edges without being clipped.
                xAxis.setAxisMinimum(-0.07f);
                xAxis.setAxisMaximum(6.07f);
                xAxis.setValueFormatter(new VisitDateFormatter(this));
            }

            // 左边业务坐标轴
            leftAxis = chart.getAxisLeft();
            leftAxis.setDrawAxisLine(false);
            leftAxis.setTextSize(8f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawZeroLine(false);

            leftAxis.setTextColor(Color.parseColor("#333333"));
            float dashSize = UiUtils.dpToPx(4);
            leftAxis.setGridDashedLine(new DashPathEffect(new float[]{dashSize, dashSize}, 0));
            leftAxis.setGridColor(0xFFF8F8F8);
            leftAxis.setTextSize((float) labelPadding);
            if (this.visitTraces != null) {
                leftAxis.setAxisMinimum(0f);
                // The axis spans 0 to five steps; with maxUv 37 the step is 10, so the axis tops
                // out at 50 and the six forced labels read 0, 10, 20, 30, 40, 50.
                leftAxis.setAxisMaximum((float)(calculateAxisMax(maxUv, 0) * 5));
                leftAxis.setLabelCount(6, true);
            }

//             右边坐标b
            rightAxis = chart.getAxisRight();
            rightAxis.setTextSize(8f);
            rightAxis.setEnabled(true);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);

            rightAxis.setTextSize((float) labelPadding);

            rightAxis.setTextColor(Color.parseColor("#333333"));
            if (this.visitTraces != null) {
                rightAxis.setAxisMinimum(0f);
                // Same rule on the pv side; createLineData puts the band at this same value, so
                // the band fills the full height of the right axis.
                rightAxis.setAxisMaximum((float) (calculateAxisMax(maxPv, 0) * 5));
                rightAxis.setLabelCount(6, true);
            }

            chart.setData(combinedData);

            // 设置图例
            Legend legend = this.chart.getLegend();
            // Legend entries follow dataset order: the band, the pv line, then the uv bars. When
            // there are exactly three, the custom legend lists the bars and then the line, leaving
            // out the unlabeled band.
            LegendEntry[] refs = legend.getEntries();
            if(refs.length == 3) {
                List<LegendEntry> l = new ArrayList<>();
                l.add(refs[2]);
                l.add(refs[1]);
                legend.setCustom(l);
            }

            legend.setDrawInside(false);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setWordWrapEnabled(true);
            legend.setTextColor(Color.parseColor("#ff999999"));
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setTextSize((float) labelPadding);

            Description chartDesc = new Description();
            // An empty description text keeps the chart from drawing any description label.
            chartDesc.setText("");
            this.chart.setDescription(chartDesc);
            this.chart.invalidate();
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Builds the uv bars at integer x values 0 to n-1 on the left axis and records maxUv as a side
     * effect; the 0.14 bar width leaves wide gaps between slots.
     */
    private BarData createBarData() {
        ArrayList<BarEntry> uvEntries = new ArrayList<>();
        maxUv = 0;
        for (int index = 0; index < this.visitTraces.size(); index++) {
            uvEntries.add(new BarEntry(index, this.visitTraces.get(index).uv));
            if (this.visitTraces.get(index).uv > maxUv) {
                maxUv = this.visitTraces.get(index).uv;
            }
        }
        BarDataSet barDataSet = new BarDataSet(uvEntries, "访问人数");
        barDataSet.setDrawValues(false);
        barDataSet.setColor(Color.parseColor("#ff24c2bf"));
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.14f);

        return barData;
    }

    /**
     * Builds the background band: two points at the x bounds, both at the pv axis maximum, with a
     * transparent line and a filled area, so it shades the plot area behind the pv series.
     */
    private LineDataSet createLineData() {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        maxPv = 0;
        for (int index = 0; index < this.visitTraces.size(); index++) {
            if (this.visitTraces.get(index).pv > maxPv) {
                maxPv = this.visitTraces.get(index).pv;
            }
        }
        entries.add(new Entry(-0.07f, calculateAxisMax(maxPv, 0) * 5));
        entries.add(new Entry(6.07f, calculateAxisMax(maxPv, 0) * 5));
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.TRANSPARENT);
        set.setFillColor(Color.parseColor("#fff8f8f8"));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);    // the axis which the data set should map to
        set.setLineWidth(0f);
        set.setCircleRadius(0f);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Returns a rounded step for an axis divided into five intervals. pPeekValue/5 is compared
     * against the next power of ten, the ratio is snapped to 0.1, 0.2, 0.25, 0.5 or 1, the peak is
     * rounded up to whole steps, and the result is padded to five steps if there are fewer. For
     * 37: 7.4 per step, power 10, ratio 0.74 gives 1, so step 10; the peak becomes 40, which is
     * four steps, padded to 50; 50/5 returns 10. For 120 the step is 25 and the axis maximum is
     * 125.
     */
    private static int calculateAxisMax(double pPeekValue, double pMinValue) {
        // A zero or negative peak (no visits) returns step 1, so the axis still spans 0 to 5
        // rather than collapsing.
        if (pPeekValue <= 0) {
            return 1;
        }

        int
                pLabelCount = 5,
                pLabelAxisCount = pLabelCount > 0 ? pLabelCount : 5;

        double
                pAxisDiff = pPeekValue - pMinValue,
                pUnitAxis = pAxisDiff / pLabelAxisCount,
                pAxisPower = Math.log(pUnitAxis) / Math.log(10),
                pSelectedRatio,
                pSelectedUnit,
                pAdjustValue,
                pUnitPower;

        int
                pUnitPowerIndex;

        // 1. 根据区间，取单位
        pUnitPowerIndex = (int) pAxisPower;

        // (1)考虑时区间正好分割（log10(100)==2, log10(1000)==3 ....)
        if (Math.pow(10, (int) (Math.log(pUnitAxis) / Math.log(10))) == pUnitAxis) {
            pUnitPower = Math.pow(10, pUnitPowerIndex);

        } else {
            pUnitPower = Math.pow(10, pUnitPowerIndex + 1);
        }

        // 2. 根据坐标轴差获取比例系数
        pSelectedRatio = pUnitAxis / pUnitPower;
        // Any ratio above 0.5 rounds up to a full power of ten.
        if (pSelectedRatio >= 0 && pSelectedRatio <= 0.1) {
            pSelectedRatio = 0.1;

        } else if (pSelectedRatio >= 0.100001 && pSelectedRatio <= 0.2) {
            pSelectedRatio = 0.2;

        } else if (pSelectedRatio >= 0.200001 && pSelectedRatio <= 0.25) {
            pSelectedRatio = 0.25;

        } else if (pSelectedRatio >= 0.250001 && pSelectedRatio <= 0.5) {
            pSelectedRatio = 0.5;

        } else {
            pSelectedRatio = 1;
        }

        // 3. 根据比较失算的单位
        pSelectedUnit = pSelectedRatio * pUnitPower;

        // 4. 调整尺度
        // 最小值调整(当最小值为单位值整数倍时不需要调整，最小值为0时不调整)
        double pExcessRatio = pMinValue / pSelectedUnit;
        // Both callers here pass 0 as the minimum, so this ratio is 0 and the minimum stays 0.
        if ((int)pExcessRatio != pExcessRatio) {
            // 调整到单位整数倍

            int pExcessPower = (int) Math.abs(pExcessRatio);

            // 3.1 调整后
            pAdjustValue = pSelectedUnit * pExcessPower;

        } else {
            // 3.2 最小值距离单位值为整数倍，不作调整
            pAdjustValue = pMinValue;
        }

        // 最大值调整，将差值除以单位值，调整到要显示的刻度数，当不能整除时，将差值加1再重发起计算
        double pVerifyUnit = (pPeekValue - pAdjustValue) / pSelectedUnit;
        int tempUnit = (int)pVerifyUnit; // 取整
        // Rounds the peak up to a whole number of steps: 37 with step 10 gives 3.7 steps, so the
        // peak becomes 40.
        if ((double)tempUnit != pVerifyUnit) {
            pPeekValue = pSelectedUnit * ((int)pVerifyUnit + 1) + pMinValue;
        }

        // 5. 当调整后的显示刻度小于指点刻度数，由最大值与最小值均盖同样数量的显示刻度数
        double
                pEndAxisDiff = (pPeekValue - pAdjustValue) / pSelectedUnit,
                pAddNoLabel = 0,
                pDivisor = pLabelAxisCount;
        // With fewer than five steps, the missing ones are added, with the larger half on top. For
        // 37, one missing step goes above (40 to 50). For 3 with step 1, two are split, one above
        // and one below.
        if (pEndAxisDiff < pLabelAxisCount) {
            // 达到指点的刻度数需要添加的刻度数
            pAddNoLabel = pLabelAxisCount - pEndAxisDiff;
            if (pAddNoLabel % 2 == 0) {
                // 整除
                pPeekValue = pSelectedUnit * ((int) (pAddNoLabel / 2)) + pPeekValue;
                pAdjustValue = pAdjustValue - (pSelectedUnit * ((int) (pAddNoLabel / 2)));

            } else {
                // 不整除,峰值加1
                pPeekValue = pSelectedUnit * ((int) (pAddNoLabel / 2 + 1)) + pPeekValue;
                pAdjustValue = pAdjustValue - (pSelectedUnit * ((int) (pAddNoLabel / 2)));
            }
        } else {
            // With five or more steps, divide by the actual step count; for 120 that is 125/5.
            pDivisor = pEndAxisDiff;
        }

        double pStartValue = pPeekValue - pAdjustValue;
        // The ceiling keeps step times five at or above the peak.
        return (int) Math.ceil((pStartValue) / pDivisor);
    }
}
