/*
 * A growth chart card built on an MPAndroidChart LineChart. It shows a filled reference band
 * between a min and a max curve, a middle line halfway between them, and the baby's own
 * measurements. setGraph sets the unit and both axes from the graph's tick arrays, then calls
 * refreshChart to build or update the data sets. The first build, or any build while the chart
 * holds two sets or fewer, creates fresh sets. Later calls replace values in place by set index.
 * The band fill works only because the band set carries a BabyLineFillFormatter holding the min
 * curve, which LineFillRenderer reads back while drawing.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.PointInfo;

import java.util.ArrayList;
import java.util.List;

public class GrowthRecordChartView extends FrameLayout {
    /**
     * Read by refreshChart and handed to GrowthRecordAxisFormatter through this view; setDate
     * replaces it without redrawing.
     */
    BabyGraph graph;
    private String unit;
    private YAxis yAxis;
    /**
     * Assigned in setGraph before refreshChart runs, which clears and adds limit lines on it.
     */
    private XAxis xAxis;
    private LineData lineData;
    private LineChart chart;

    // Holds the lower bound line that the band fill is drawn down to.
    private static final class BabyLineFillFormatter implements com.github.mikephil.charting.formatter.IFillFormatter {
        private com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet;

        BabyLineFillFormatter(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, byte b) {
            this(dataSet);
        }

        private BabyLineFillFormatter(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
            this.dataSet = dataSet;
        }

        /**
         * Returns the min-curve entries, or null without a data set. LineFillRenderer indexes this
         * list with the band set's own indices, so both lists must be the same length;
         * refreshChart builds them in the same loop.
         */
        public final List<Entry> getEntries() {
            return this.dataSet != null ? ((LineDataSet) this.dataSet).getValues() : null;
        }

        /**
         * The overriding drawLinearFill never calls this; it takes the lower edge from getEntries
         * instead.
         */
        @Override
        public final float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet set, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider) {
            return 0.0f;
        }
    }

    // Fills the band between a data set and the lower bound line, in chunks of 128 entries.
    private static final class LineFillRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {
        LineFillRenderer(com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler, byte b) {
            this(provider, animator, viewPortHandler);
        }

        private LineFillRenderer(com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(provider, animator, viewPortHandler);
        }

        @Override
        protected final void drawLinearFill(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.ILineDataSet set, com.github.mikephil.charting.utils.Transformer transformer, com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer.XBounds bounds) {
            // Reuses the base renderer's path buffer, reset for each chunk.
            Path path = this.mGenerateFilledPathBuffer;
            int min = bounds.min;
            int max = bounds.range + bounds.min;
            int chunk = 0;
            while (true) {
                // Chunks advance 128 indices at a time and stop once from passes to. With
                // bounds.min 0 and range 10, chunk 0 covers 0 to 10. Chunk 1 has from 128 and to
                // clamped to 10, so nothing is drawn and the loop returns.
                int from = (chunk * 128) + min;
                int to = from + 128;
                to = to > max ? max : to;
                if (from <= to) {
                    // The cast needs a BabyLineFillFormatter. Only the band set has filling on,
                    // and refreshChart gives it one on both build and update.
                    List<Entry> entries = ((BabyLineFillFormatter) set.getFillFormatter()).getEntries();
                    // Y values are scaled by the animator's phase, so at full phase 1 they are
                    // drawn unchanged.
                    float phase = this.mAnimator.getPhaseY();
                    path.reset();
                    Entry first = set.getEntryForIndex(from);
                    path.moveTo(first.getX(), entries.get(0).getY());
                    path.lineTo(first.getX(), first.getY() * phase);
                    // Upper edge: walks the band set's own entries forward from from to to.
                    for (int index = from + 1; index <= to; index++) {
                        Entry current = set.getEntryForIndex(index);
                        path.lineTo(current.getX(), current.getY() * phase);
                    }
                    // Lower edge: walks the min curve back from to down to from+1, so the closed
                    // path encloses the band.
                    for (int index = to; index > from; index--) {
                        Entry entry = entries.get(index);
                        path.lineTo(entry.getX(), entry.getY() * phase);
                    }
                    path.close();
                    // The path is built in chart values and converted to pixels only here.
                    transformer.pathValueToPixel(path);
                    // A fill drawable, when set, takes priority over the fill color and alpha.
                    Drawable fillDrawable = set.getFillDrawable();
                    if (fillDrawable != null) {
                        drawFilledPath(canvas, path, fillDrawable);
                    } else {
                        drawFilledPath(canvas, path, set.getFillColor(), set.getFillAlpha());
                    }
                }
                chunk++;
                if (from > to) {
                    return;
                }
            }
        }
    }

    /**
     * Y-axis renderer that draws horizontal grid lines with the axis's dash effect. It skips the
     * first label position.
     */
    private static final class DashedYAxisRenderer extends YAxisRenderer {
        DashedYAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, com.github.mikephil.charting.utils.Transformer transformer, byte b) {
            this(viewPortHandler, axis, transformer);
        }

        private DashedYAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, com.github.mikephil.charting.utils.Transformer transformer) {
            super(viewPortHandler, axis, transformer);
        }

        @Override
        public final void renderGridLines(Canvas canvas) {
            if (this.mYAxis.isEnabled()) {
                if (this.mYAxis.isDrawGridLinesEnabled()) {
                    // Clipping to the grid rect is saved and restored, so later drawing is not
                    // clipped.
                    int saveCount = canvas.save();
                    canvas.clipRect(getGridClippingRect());
                    float[] positions = getTransformedPositions();
                    this.mGridPaint.setColor(this.mYAxis.getGridColor());
                    this.mGridPaint.setStrokeWidth(this.mYAxis.getGridLineWidth());
                    // The dash effect comes from setGridDashedLine in setGraph.
                    this.mGridPaint.setPathEffect(this.mYAxis.getGridDashPathEffect());
                    Path path = this.mRenderGridLinesPath;
                    path.reset();
                    // the first grid line is left out
                    for (int index = 0; index < positions.length; index += 2) {
                        if (index != 0) {
                            canvas.drawPath(linePath(path, index, positions), this.mGridPaint);
                            // The shared path is reset after each line, so lines do not pile up in
                            // later draws.
                            path.reset();
                        }
                    }
                    canvas.restoreToCount(saveCount);
                }
                if (this.mYAxis.isDrawZeroLineEnabled()) {
                    // setGraph turns the zero line off, so this runs only if that setting changes.
                    drawZeroLine(canvas);
                }
            }
        }
    }

    // Draws short ticks above the axis line instead of full grid lines.
    private static final class GridXAxisRenderer extends XAxisRenderer {
        /**
         * Tick height of 3dp, measured up from the content bottom.
         */
        private float tickLength = UiUtils.dpToPx(3.0f);

        GridXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, com.github.mikephil.charting.utils.Transformer transformer, byte b) {
            this(viewPortHandler, xAxis, transformer);
        }

        private GridXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, com.github.mikephil.charting.utils.Transformer transformer) {
            super(viewPortHandler, xAxis, transformer);
        }

        @Override
        protected final void drawGridLine(Canvas canvas, float x, float y, Path path) {
            // Each tick runs from the content bottom up by tickLength at the label's x. The path
            // is reset after drawing because the caller reuses it.
            float bottom = this.mViewPortHandler.contentBottom();
            path.moveTo(x, bottom);
            path.lineTo(x, bottom - this.tickLength);
            canvas.drawPath(path, this.mGridPaint);
            path.reset();
        }
    }

    /**
     * Legend, selection, touch and the right axis are all turned off, and the three custom
     * renderers are installed. Both axis renderers use the left-axis transformer, because every
     * data set depends on the left axis.
     */
    public GrowthRecordChartView(Context context) {
        super(context);
        inflate(context, R.layout.yuer_growthrecord_chart_view, this);
        this.chart = (LineChart) findViewById(R.id.yuer_height_line);
        this.chart.getLegend().setEnabled(false);
        this.chart.setSelected(false);
        this.chart.setTouchEnabled(false);
        this.chart.getAxisRight().setEnabled(false);
        this.chart.setRenderer(new LineFillRenderer(this.chart, this.chart.getAnimator(), this.chart.getViewPortHandler(), (byte) 0));
        this.chart.setXAxisRenderer(new GridXAxisRenderer(this.chart.getViewPortHandler(), this.chart.getXAxis(), this.chart.getTransformer(YAxis.AxisDependency.LEFT), (byte) 0));
        this.chart.setRendererLeftYAxis(new DashedYAxisRenderer(this.chart.getViewPortHandler(), this.chart.getAxisLeft(), this.chart.getTransformer(YAxis.AxisDependency.LEFT), (byte) 0));
    }

    public final void setGraph(BabyGraph graph, String key) {
        // A key equal to 体重, ignoring case, selects kg; any other key, including null, selects cm.
        if ("体重".equalsIgnoreCase(key)) {
            this.unit = "kg";
        } else {
            this.unit = "cm";
        }
        this.graph = graph;
        // With a null graph only the unit changes; the chart keeps its previous axes and data.
        if (this.graph != null) {
            this.xAxis = this.chart.getXAxis();
            this.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            this.xAxis.setAvoidFirstLastClipping(true);
            this.xAxis.setAxisLineWidth(1.5f);
            this.xAxis.setAxisLineColor(-3361);
            // Forcing the label count to the tick count places one label per x tick.
            this.xAxis.setLabelCount(graph.x_axis.length, true);
            this.xAxis.setTextSize(8.0f);
            XAxis xAxis = this.xAxis;
            xAxis.setDrawGridLines(false);
            if (this.graph != null) {
                // The formatter gets the average x step as an int: ticks from 0 to 360 over 13
                // entries give 360/12 = 30. x_axis must not be empty. A single tick gives 0/0,
                // which casts to 0.
                xAxis.setValueFormatter(new GrowthRecordAxisFormatter(this, (int) ((this.graph.x_axis[this.graph.x_axis.length - 1].value - this.graph.x_axis[0].value) / ((float) (this.graph.x_axis.length - 1)))));
                xAxis.setAxisMinimum(this.graph.x_axis[0].value);
                xAxis.setAxisMaximum(this.graph.x_axis[this.graph.x_axis.length - 1].value);
            }
            this.yAxis = this.chart.getAxisLeft();
            this.yAxis.setDrawAxisLine(false);
            this.yAxis.setTextSize(10.0f);
            this.yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            this.yAxis.setDrawGridLines(true);
            this.yAxis.setDrawZeroLine(false);
            float dpToPx = UiUtils.dpToPx(2.5f);
            // Dashes and gaps are both 2.5dp.
            this.yAxis.setGridDashedLine(new DashPathEffect(new float[]{dpToPx, dpToPx}, 0.0f));
            this.yAxis.setGridColor(-3361);
            if (this.graph != null) {
                // The y range runs from the first to the last y tick value, with one label per
                // tick.
                this.yAxis.setAxisMinimum(this.graph.y_axis[0].value);
                this.yAxis.setAxisMaximum(this.graph.y_axis[this.graph.y_axis.length - 1].value);
                this.yAxis.setLabelCount(this.graph.y_axis.length, true);
            }
            // Runs last because refreshChart uses xAxis, assigned above.
            refreshChart();
        }
    }

    private void refreshChart() {
        if (this.graph != null) {
            List<Entry> minEntries = new ArrayList<>();
            List<Entry> maxEntries = new ArrayList<>();
            List<Entry> middleEntries = new ArrayList<>();
            new ArrayList<Entry>();
            List<Entry> babyEntries = new ArrayList<>();
            List<PointInfo> minPoints = this.graph.min_point_list;
            List<PointInfo> maxPoints = this.graph.max_point_list;
            List<PointInfo> babyPoints = this.graph.baby_point_list;
            PointInfo highlightPoint = null;
            // sample every 30th point, always including the last one
            for (int i = 0; i < (minPoints.size() / 30) + 1; i++) {
                int pointIndex = i * 30;
                if (i == minPoints.size() / 30) {
                    pointIndex = minPoints.size() - 1;
                }
                minEntries.add(new Entry(minPoints.get(pointIndex).x, minPoints.get(pointIndex).y, null));
                maxEntries.add(new Entry(maxPoints.get(pointIndex).x, maxPoints.get(pointIndex).y, null));
                // The middle line uses the min curve's x and the mean of both y values; 60 and 70
                // give 65.
                middleEntries.add(new Entry(minPoints.get(pointIndex).x, (minPoints.get(pointIndex).y + maxPoints.get(pointIndex).y) / 2.0f, null));
            }
            // Baby points outside the y-axis range are clamped onto its edge. With axis ticks from
            // 40 to 110, a y of 120 becomes 110. The clamp writes into the graph's own PointInfo
            // objects.
            if (babyPoints != null) {
                float minY = this.graph.y_axis[0].value;
                float maxY = this.graph.y_axis[this.graph.y_axis.length - 1].value;
                for (int i = 0; i < babyPoints.size(); i++) {
                    PointInfo pointInfo = babyPoints.get(i);
                    if (pointInfo.y < minY) {
                        pointInfo.y = minY;
                    } else if (pointInfo.y > maxY) {
                        pointInfo.y = maxY;
                    }
                    // A point flagged 1 carries the selected-point drawable as entry data. If
                    // several are flagged, the last one gets the limit line.
                    if (pointInfo.high_light == 1) {
                        highlightPoint = pointInfo;
                        babyEntries.add(new Entry(pointInfo.x, pointInfo.y, getResources().getDrawable(R.drawable.yuer_growth_baby_record_select_point)));
                    } else {
                        babyEntries.add(new Entry(pointInfo.x, pointInfo.y, null));
                    }
                }
            }
            // Cleared on each refresh, so only the current highlight keeps a dashed vertical line.
            this.xAxis.removeAllLimitLines();
            if (highlightPoint != null) {
                LimitLine limitLine = new LimitLine(highlightPoint.x, "");
                float dpToPx = UiUtils.dpToPx(3.0f);
                limitLine.enableDashedLine(dpToPx, dpToPx, 0f);
                limitLine.setLineWidth(1f);
                limitLine.setTextStyle(Paint.Style.FILL);
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                limitLine.setTextColor(-13421773);
                limitLine.setTextSize(12.0f);
                this.xAxis.addLimitLine(limitLine);
            }
            // Two sets or fewer means there is no baby set to update by index, so everything is
            // rebuilt. After an update removes the baby set, the next refresh takes this branch
            // again.
            if (this.chart.getData() == null || this.chart.getData().getDataSetCount() <= 2) {
                // Band set: its upper edge is the max curve, with an invisible zero-width line.
                // The fill alpha is 77 of 255, and the min curve passes through the formatter.
                LineDataSet lineDataSet = new LineDataSet(maxEntries, "DataSet 1");
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet.setColor(0);
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                lineDataSet.setLineWidth(0.0f);
                lineDataSet.setCircleRadius(0.0f);
                lineDataSet.setDrawCircles(false);
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillAlpha(77);
                lineDataSet.setFillColor(-4136);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setFillFormatter(new BabyLineFillFormatter(new LineDataSet(minEntries, "min lines"), (byte) 0));
                LineDataSet lineDataSet2 = new LineDataSet(middleEntries, "DataSet 3");
                lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet2.setMode(LineDataSet.Mode.LINEAR);
                lineDataSet2.setDrawHighlightIndicators(false);
                lineDataSet2.setColor(-208496);
                lineDataSet2.setLineWidth(2.0f);
                lineDataSet2.setDrawCircles(false);
                lineDataSet2.setDrawFilled(false);
                ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(lineDataSet);
                dataSets.add(lineDataSet2);
                // The baby set is added only when there are points, always as the third set, which
                // the in-place update reaches at index 2.
                if (!(this.graph.baby_point_list == null || this.graph.baby_point_list.isEmpty())) {
                    lineDataSet = new LineDataSet(babyEntries, "DataSet 4");
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSet.setDrawHighlightIndicators(false);
                    lineDataSet.setColor(-26861);
                    lineDataSet.setLineWidth(2.0f);
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setCircleRadius(3.0f);
                    lineDataSet.setCircleColor(-26861);
                    lineDataSet.setDrawFilled(false);
                    lineDataSet.setDrawCircleHole(false);
                    dataSets.add(lineDataSet);
                }
                this.lineData = new LineData(dataSets);
                this.lineData.setDrawValues(false);
                // The unit text is drawn as the chart description at 24dp, 17dp.
                com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
                description.setText(this.unit);
                description.setTextSize(10.0f);
                description.setTextAlign(Paint.Align.LEFT);
                description.setPosition(UiUtils.dpToPx(24.0f), UiUtils.dpToPx(17.0f));
                this.chart.setDescription(description);
                this.chart.setData(this.lineData);
                // Returning here skips the in-place update below.
                return;
            }
            ((LineDataSet) this.chart.getData().getDataSetByIndex(0)).setValues(maxEntries);
            ((LineDataSet) this.chart.getData().getDataSetByIndex(0)).setFillFormatter(new BabyLineFillFormatter(new LineDataSet(minEntries, "min lines"), (byte) 0));
            ((LineDataSet) this.chart.getData().getDataSetByIndex(1)).setValues(middleEntries);
            if (!(this.graph.baby_point_list == null || this.graph.baby_point_list.isEmpty())) {
                ((LineDataSet) this.chart.getData().getDataSetByIndex(2)).setValues(babyEntries);
            } else {
                // Without baby points the third set is removed instead of emptied.
                this.chart.getData().removeDataSet(2);
            }
            // Both the data and the chart are notified, so bounds and axes are recomputed from the
            // new values.
            this.chart.getData().notifyDataChanged();
            this.chart.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the graph; nothing redraws until setGraph runs, and setGraph replaces it again.
     */
    public void setDate(BabyGraph babyGraph) {
        this.graph = babyGraph;
    }
}
