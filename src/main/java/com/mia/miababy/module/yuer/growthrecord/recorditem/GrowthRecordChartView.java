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
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.e.t;
import com.github.mikephil.charting.e.w;
import com.github.mikephil.charting.f.k;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.PointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart that draws the min-to-max range as a filled band, a middle line, and the baby's own
 * points.
 */
public class GrowthRecordChartView extends FrameLayout {
    BabyGraph graph;
    private String unit;
    private YAxis yAxis;
    private XAxis xAxis;
    private l lineData;
    private LineChart chart;
    private PointInfo highlightPoint;

    // Holds the lower bound line that the band fill is drawn down to.
    private static final class BabyLineFillFormatter implements com.github.mikephil.charting.b.e {
        private com.github.mikephil.charting.d.b.f dataSet;

        BabyLineFillFormatter(com.github.mikephil.charting.d.b.f dataSet, byte b) {
            this(dataSet);
        }

        private BabyLineFillFormatter(com.github.mikephil.charting.d.b.f dataSet) {
            this.dataSet = dataSet;
        }

        public final List<Entry> getEntries() {
            // Returns null when no lower set was given, and the renderer would then fail on
            // entries.get.
            return this.dataSet != null ? ((LineDataSet) this.dataSet).B() : null;
        }

        @Override
        public final float a(com.github.mikephil.charting.d.b.f set, com.github.mikephil.charting.d.a.g provider) {
            return 0.0f;
        }
    }

    // Fills the band between a data set and the lower bound line, in chunks of 128 entries.
    private static final class LineFillRenderer extends com.github.mikephil.charting.e.l {
        LineFillRenderer(com.github.mikephil.charting.d.a.g provider, com.github.mikephil.charting.animation.a_2 animator, k viewPortHandler, byte b) {
            this(provider, animator, viewPortHandler);
        }

        private LineFillRenderer(com.github.mikephil.charting.d.a.g provider, com.github.mikephil.charting.animation.a_2 animator, k viewPortHandler) {
            super(provider, animator, viewPortHandler);
        }

        @Override
        protected final void a(Canvas canvas, com.github.mikephil.charting.d.b.f set, com.github.mikephil.charting.f.h transformer, com.github.mikephil.charting.e.c.a_2 bounds) {
            // Each chunk's path goes along the upper line from left to right, then back along the
            // lower line, and closes into a band.
            Path path = this.n;
            int min = bounds.a;
            int max = bounds.c + bounds.a;
            int chunk = 0;
            while (true) {
                int from = (chunk * 128) + min;
                int to = from + 128;
                // Chunks cover entries min to max, 128 at a time. The loop stops once from passes
                // to.
                to = to > max ? max : to;
                if (from <= to) {
                    List<Entry> entries = ((BabyLineFillFormatter) set.M()).getEntries();
                    float phase = this.g_2.b();
                    path.reset();
                    Entry first = set.e(from);
                    // The path starts at the first lower entry's y, not the lower entry at "from";
                    // this matches only for the first chunk.
                    path.moveTo(first.i(), entries.get(0).b());
                    path.lineTo(first.i(), first.b() * phase);
                    for (int index = from + 1; index <= to; index++) {
                        Entry current = set.e(index);
                        path.lineTo(current.i(), current.b() * phase);
                    }
                    for (int index = to; index > from; index--) {
                        // Upper and lower lists are indexed alike, so both must have the same
                        // number of entries. That holds because both are sampled from the same
                        // indices.
                        Entry entry = entries.get(index);
                        path.lineTo(entry.i(), entry.b() * phase);
                    }
                    path.close();
                    transformer.a(path);
                    Drawable fillDrawable = set.O();
                    if (fillDrawable != null) {
                        a(canvas, path, fillDrawable);
                    } else {
                        a(canvas, path, set.N(), set.P());
                    }
                }
                chunk++;
                if (from > to) {
                    return;
                }
            }
        }
    }

    private static final class DashedYAxisRenderer extends w {
        DashedYAxisRenderer(k viewPortHandler, YAxis axis, com.github.mikephil.charting.f.h transformer, byte b) {
            this(viewPortHandler, axis, transformer);
        }

        private DashedYAxisRenderer(k viewPortHandler, YAxis axis, com.github.mikephil.charting.f.h transformer) {
            super(viewPortHandler, axis, transformer);
        }

        @Override
        public final void c(Canvas canvas) {
            if (this.g.E()) {
                if (this.g.a()) {
                    int saveCount = canvas.save();
                    canvas.clipRect(b());
                    float[] positions = c();
                    this.c.setColor(this.g.e());
                    this.c.setStrokeWidth(this.g.h());
                    this.c.setPathEffect(this.g.v());
                    Path path = this.i;
                    path.reset();
                    // the first grid line is left out
                    for (int index = 0; index < positions.length; index += 2) {
                        if (index != 0) {
                            canvas.drawPath(a(path, index, positions), this.c);
                            path.reset();
                        }
                    }
                    canvas.restoreToCount(saveCount);
                }
                if (this.g.M()) {
                    d(canvas);
                }
            }
        }
    }

    // Draws short ticks above the axis line instead of full grid lines.
    private static final class GridXAxisRenderer extends t {
        private float tickLength = UiUtils.dpToPx(3.0f);

        GridXAxisRenderer(k viewPortHandler, XAxis xAxis, com.github.mikephil.charting.f.h transformer, byte b) {
            this(viewPortHandler, xAxis, transformer);
        }

        private GridXAxisRenderer(k viewPortHandler, XAxis xAxis, com.github.mikephil.charting.f.h transformer) {
            super(viewPortHandler, xAxis, transformer);
        }

        @Override
        protected final void a(Canvas canvas, float x, float y, Path path) {
            float bottom = this.o.h();
            path.moveTo(x, bottom);
            path.lineTo(x, bottom - this.tickLength);
            canvas.drawPath(path, this.c);
            path.reset();
        }
    }

    public GrowthRecordChartView(Context context) {
        super(context);
        inflate(context, R.layout.yuer_growthrecord_chart_view, this);
        this.chart = (LineChart) findViewById(R.id.yuer_height_line);
        this.chart.getLegend().c(false);
        this.chart.setSelected(false);
        this.chart.setTouchEnabled(false);
        this.chart.getAxisRight().c(false);
        this.chart.setRenderer(new LineFillRenderer(this.chart, this.chart.getAnimator(), this.chart.getViewPortHandler(), (byte) 0));
        this.chart.setXAxisRenderer(new GridXAxisRenderer(this.chart.getViewPortHandler(), this.chart.getXAxis(), this.chart.a(YAxis.AxisDependency.LEFT), (byte) 0));
        this.chart.setRendererLeftYAxis(new DashedYAxisRenderer(this.chart.getViewPortHandler(), this.chart.getAxisLeft(), this.chart.a(YAxis.AxisDependency.LEFT), (byte) 0));
    }

    public final void setGraph(BabyGraph graph, String key) {
        // Only the exact key "体重" uses kg; every other key shows cm.
        if ("体重".equalsIgnoreCase(key)) {
            this.unit = "kg";
        } else {
            this.unit = "cm";
        }
        this.graph = graph;
        if (this.graph != null) {
            this.xAxis = this.chart.getXAxis();
            this.xAxis.a(XAxis.XAxisPosition.BOTTOM);
            this.xAxis.d(true);
            this.xAxis.a(1.5f);
            this.xAxis.b(-3361);
            // x_axis must not be empty. A single entry would divide by zero in the label step
            // below.
            this.xAxis.a(graph.x_axis.length, true);
            this.xAxis.d(8.0f);
            XAxis xAxis = this.xAxis;
            xAxis.a(false);
            if (this.graph != null) {
                // The label step is the average gap between x values, cut to an int; for example 0
                // to 360 across 13 entries gives 30.
                xAxis.a(new GrowthRecordAxisFormatter(this, (int) ((this.graph.x_axis[this.graph.x_axis.length - 1].value - this.graph.x_axis[0].value) / ((float) (this.graph.x_axis.length - 1)))));
                xAxis.b(this.graph.x_axis[0].value);
                xAxis.c(this.graph.x_axis[this.graph.x_axis.length - 1].value);
            }
            this.yAxis = this.chart.getAxisLeft();
            this.yAxis.b(false);
            this.yAxis.d(10.0f);
            this.yAxis.a(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            this.yAxis.a(true);
            this.yAxis.g();
            float dpToPx = UiUtils.dpToPx(2.5f);
            this.yAxis.a(new DashPathEffect(new float[]{dpToPx, dpToPx}, 0.0f));
            this.yAxis.a(-3361);
            if (this.graph != null) {
                // y_axis is taken as sorted ascending; its first and last values set the axis
                // range.
                this.yAxis.b(this.graph.y_axis[0].value);
                this.yAxis.c(this.graph.y_axis[this.graph.y_axis.length - 1].value);
                this.yAxis.a(this.graph.y_axis.length, true);
            }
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
            // sample every 30th point, always including the last one
            for (int i = 0; i < (minPoints.size() / 30) + 1; i++) {
                int pointIndex = i * 30;
                // When the size is a multiple of 30, the last step takes the final point in place
                // of i*30, so 60 points give 0, 30, 59.
                if (i == minPoints.size() / 30) {
                    pointIndex = minPoints.size() - 1;
                }
                minEntries.add(new Entry(minPoints.get(pointIndex).x, minPoints.get(pointIndex).y, null));
                maxEntries.add(new Entry(maxPoints.get(pointIndex).x, maxPoints.get(pointIndex).y, null));
                middleEntries.add(new Entry(minPoints.get(pointIndex).x, (minPoints.get(pointIndex).y + maxPoints.get(pointIndex).y) / 2.0f, null));
            }
            if (babyPoints != null) {
                float minY = this.graph.y_axis[0].value;
                float maxY = this.graph.y_axis[this.graph.y_axis.length - 1].value;
                for (int i = 0; i < babyPoints.size(); i++) {
                    PointInfo pointInfo = babyPoints.get(i);
                    // Baby points are clamped in place to the y range, so the change stays in
                    // graph itself.
                    if (pointInfo.y < minY) {
                        pointInfo.y = minY;
                    } else if (pointInfo.y > maxY) {
                        pointInfo.y = maxY;
                    }
                    if (pointInfo.high_light == 1) {
                        // With several highlighted points, only the last one is kept for the limit
                        // line.
                        this.highlightPoint = pointInfo;
                        babyEntries.add(new Entry(pointInfo.x, pointInfo.y, getResources().getDrawable(R.drawable.yuer_growth_baby_record_select_point)));
                    } else {
                        babyEntries.add(new Entry(pointInfo.x, pointInfo.y, null));
                    }
                }
            }
            // With two or fewer sets the chart is rebuilt; otherwise the existing sets are updated
            // in place.
            if (this.chart.getData() == null || ((l) this.chart.getData()).d() <= 2) {
                LineDataSet lineDataSet = new LineDataSet(maxEntries, "DataSet 1");
                lineDataSet.a(YAxis.AxisDependency.LEFT);
                lineDataSet.b(0);
                lineDataSet.a(LineDataSet.Mode.LINEAR);
                lineDataSet.d(0.0f);
                lineDataSet.c(0.0f);
                lineDataSet.c(false);
                lineDataSet.d(true);
                lineDataSet.i(77);
                lineDataSet.h(-4136);
                lineDataSet.K();
                // The min line is the lower edge of this band's fill, which LineFillRenderer
                // draws.
                lineDataSet.a(new BabyLineFillFormatter(new LineDataSet(minEntries, "min lines"), (byte) 0));
                LineDataSet lineDataSet2 = new LineDataSet(middleEntries, "DataSet 3");
                lineDataSet2.a(YAxis.AxisDependency.LEFT);
                lineDataSet2.a(LineDataSet.Mode.LINEAR);
                lineDataSet2.b();
                lineDataSet2.b(-208496);
                lineDataSet2.d(2.0f);
                lineDataSet2.c(false);
                lineDataSet2.d(false);
                ArrayList<com.github.mikephil.charting.d.b.f> dataSets = new ArrayList<>();
                dataSets.add(lineDataSet);
                dataSets.add(lineDataSet2);
                if (!(this.graph.baby_point_list == null || this.graph.baby_point_list.isEmpty())) {
                    lineDataSet = new LineDataSet(babyEntries, "DataSet 4");
                    lineDataSet.a(YAxis.AxisDependency.LEFT);
                    lineDataSet.b();
                    lineDataSet.b(-26861);
                    lineDataSet.d(2.0f);
                    lineDataSet.c(true);
                    lineDataSet.c(3.0f);
                    lineDataSet.g(-26861);
                    lineDataSet.d(false);
                    lineDataSet.K();
                    dataSets.add(lineDataSet);
                }
                this.lineData = new l(dataSets);
                this.lineData.j();
                if (this.highlightPoint != null) {
                    LimitLine limitLine = new LimitLine(this.highlightPoint.x, "");
                    float dpToPx = UiUtils.dpToPx(3.0f);
                    limitLine.a(dpToPx, dpToPx);
                    limitLine.b();
                    limitLine.d();
                    limitLine.a(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    limitLine.d(-13421773);
                    limitLine.d(12.0f);
                    // Existing limit lines are cleared first so only one marker stays on the
                    // chart.
                    this.xAxis.r();
                    this.xAxis.a(limitLine);
                }
                com.github.mikephil.charting.components.c description = new com.github.mikephil.charting.components.c();
                description.a(this.unit);
                description.d(10.0f);
                description.a(Paint.Align.LEFT);
                description.a(UiUtils.dpToPx(24.0f), UiUtils.dpToPx(17.0f));
                this.chart.setDescription(description);
                this.chart.setData(this.lineData);
                return;
            }
            ((LineDataSet) ((l) this.chart.getData()).a(0)).a(maxEntries);
            ((LineDataSet) ((l) this.chart.getData()).a(1)).a(middleEntries);
            // Set 2 exists only if baby points were present at build time; this update path is
            // taken only when there are more than two sets.
            if (!(this.graph.baby_point_list == null || this.graph.baby_point_list.isEmpty())) {
                ((LineDataSet) ((l) this.chart.getData()).a(2)).a(babyEntries);
            }
            ((l) this.chart.getData()).b();
            this.chart.h();
        }
    }

    /**
     * Sets only the data and does not redraw; call setGraph to update the chart.
     */
    public void setDate(BabyGraph babyGraph) {
        this.graph = babyGraph;
    }
}
