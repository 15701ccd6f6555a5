/*
 * Shows a skin surface report: an arc gauge of the skin score with its text, a line chart of past
 * scores or a placeholder image, a styled skin-age text, and two radar charts of skin attributes.
 * The constructor fixes the gauge range and sets up the chart's fixed look. setData then fills
 * each section from one SkinSurfaceInfo and skips a section when its data is missing. The chart's
 * points, labels and axis are kept in fields, and the x-axis label formatter reads xLabels every
 * time it runs.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SkinTestRadarInfo;
import com.mia.miababy.model.SkinTestReportInfo;
import com.mia.miababy.model.SkinTestSkinSurfaceInfo;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class SkinDiarySurfaceInfoView extends FrameLayout {
    @BindView(R.id.arc_progress_bar)
    CircleProgressView mArcProgressBarView;
    @BindView(R.id.line_chat)
    LineChart mLineChartView;
    @BindView(R.id.skin_score_desc)
    TextView mSkinScoreDescView;
    @BindView(R.id.skin_age_view)
    TextView mSkinAgeView;
    @BindView(R.id.skin_radar_chart)
    MyRadarChartView mSkinRadarChartView;
    @BindView(R.id.skin_radar_chart2)
    MyRadarChartView mSkinRadarChartView2;
    @BindView(R.id.line_chat_default_view)
    ImageView mLineCharDefaultView;

    public SkinDiarySurfaceInfoView(Context context) {
        this(context, null);
    }

    public SkinDiarySurfaceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiarySurfaceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.skin_diary_surface_info_view, this);
        ButterKnife.bind(this);

        this.setBackgroundColor(Color.WHITE);

        // A gauge maximum of 100 matches the 0 to 100 range set on the chart's y-axis below.
        mArcProgressBarView.setMaxValues(100f);

        mLineChartView.getDescription().setEnabled(false);
        mLineChartView.getLegend().setEnabled(false);

        mLineChartView.setScaleEnabled(false);

        YAxis yAxis = mLineChartView.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisMaximum(100f);
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(1f);
        // The left axis is hidden, but its 0 to 100 range still sets the vertical scale; setData
        // may raise the minimum later.
        yAxis.setEnabled(false);
        mLineChartView.getAxisRight().setEnabled(false);
    }

    /**
     * Values from the last setData call; chartEntries and xLabels are the lists of the data object
     * itself.
     */
    private ArrayList<Entry> chartEntries;
    ArrayList<String> xLabels;
    private SkinTestReportInfo.SkinSurfaceInfo skinSurfaceInfo;
    private XAxis xAxis;
    private LineDataSet lineDataSet;

    public void setData(SkinTestReportInfo.SkinSurfaceInfo skinSurfaceInfo) {
        // A null argument returns at once and leaves every section as it was.
        if (skinSurfaceInfo == null) {
            return;
        }
        this.skinSurfaceInfo = skinSurfaceInfo;
        //评分
        if (this.skinSurfaceInfo.surfaceInfo != null) {
            // The score and its text change only when surfaceInfo is present; otherwise they keep
            // their earlier values.
            SkinTestSkinSurfaceInfo surfaceInfo = this.skinSurfaceInfo.surfaceInfo;
            mArcProgressBarView.setCurrentValues(surfaceInfo.skin_score);
            mSkinScoreDescView.setText(surfaceInfo.skin_score_copywriting);
        }

        //历史评分
        if (this.skinSurfaceInfo.lineChatData == null || this.skinSurfaceInfo.lineChatXData == null) {
            // The chart needs both the points and their x labels; if either is missing, the
            // placeholder image is shown instead.
            mLineCharDefaultView.setVisibility(VISIBLE);
            mLineChartView.setVisibility(GONE);
        } else {
            mLineCharDefaultView.setVisibility(GONE);
            mLineChartView.setVisibility(VISIBLE);
            // With touch off, the marker appears only through the highlights set at the end of
            // this branch.
            mLineChartView.setTouchEnabled(false);
            LineChatMarkerView markerView = new LineChatMarkerView(this.getContext());
            markerView.setChartView(mLineChartView);
            mLineChartView.setMarker(markerView);
            chartEntries = this.skinSurfaceInfo.lineChatData;
            xLabels = this.skinSurfaceInfo.lineChatXData;

            if(chartEntries != null && !chartEntries.isEmpty()){
                // The minimum starts at 60, so the axis never begins above 60. Points 72 and 85
                // keep min at 60, and 60-20 > 0 keeps the axis at 60. A lowest point of 45 starts
                // the axis at 45. A lowest point of 15 or 20 fails the test, so the axis starts at
                // 0.
                float min = 60;
                for(Entry entry : chartEntries){
                    if(entry.getY() < min){
                        min = entry.getY();
                    }
                }

                if(!(min -20 > 0))
                    min = 0;

                mLineChartView.getAxisLeft().setAxisMinimum(min);
            }

            // A cubic curve with solid circles, filled below by a drawable; the value labels go
            // through ChartValueFormatter.
            lineDataSet = new LineDataSet(chartEntries, "");
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setColor(0xFFFE7145);
            lineDataSet.setValueTextColor(0xFF999999);
            lineDataSet.setValueTextSize(8f);
            lineDataSet.setCircleColor(0xFFFE7145);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setValueFormatter(new ChartValueFormatter());
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setDrawFilled(true);

            lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.skin_diary_line_chart_fill_bg));

            LineData lineData = new LineData(lineDataSet);
            mLineChartView.setData(lineData);

            xAxis = mLineChartView.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setAxisLineWidth(4f);
            xAxis.setAxisLineColor(0xFFFFE9E2);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(true);
            xAxis.setGridColor(0xFFF2F2F2);
            // One axis position per label: with 5 labels the axis spans 0 to 4.
            xAxis.setLabelCount(xLabels.size() - 1, false);
            xAxis.setTextColor(0xFF999999);
            xAxis.setTextSize(9f);
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum((float) (xLabels.size() - 1));
            // The value is truncated to an index into xLabels, and an index past the end gets an
            // empty label. The lambda reads the field, so it always sees the labels from the
            // latest setData.
            xAxis.setValueFormatter((value, axis) -> {
                int index = (int) value;
                if (index < xLabels.size()) {
                    return xLabels.get(index);
                }
                return "";
            });
            // Highlighting every point makes the chart draw the marker view at each of them.
            Highlight[] highlights = new Highlight[chartEntries.size()];
            for (int i = 0; i < chartEntries.size(); i++) {
                Entry entry = chartEntries.get(i);
                // Marks each point of the single data set.
                highlights[i] = new Highlight(entry.getX(), entry.getY(), 0);
            }
            mLineChartView.highlightValues(highlights);
            mLineChartView.invalidate();
        }
        //皮肤年龄
        if (this.skinSurfaceInfo.skin_radar == null || this.skinSurfaceInfo.skin_radar.isEmpty()) {
            // Missing radar data returns here, which also skips the skin-age text below even when
            // surfaceInfo is present.
            return;
        }
        // The skin age text is updated only when surfaceInfo is present.
        if (this.skinSurfaceInfo.surfaceInfo != null) {
            String ageText = getResources().getString(R.string.sns_skin_diary_skin_age, this.skinSurfaceInfo.surfaceInfo.skin_age);
            // Builds the span from the formatted age text with the digit pattern, a colour and a
            // 24sp size converted to pixels.
            SpannableString spannableString = new SpanUtils.SpannableBuilder(ageText, "\\d+").setColor(0xFFFE2636).setAbsoluteSize(UiUtils.spToPx(24.0F)).build();
            mSkinAgeView.setText(spannableString);
        }

        //皮肤属性指标
        ArrayList<RadarEntry> radarEntries = new ArrayList<>();
        // Labels are indexed by list position; null items are skipped and add no entry.
        final String[] radarAxisValues = new String[this.skinSurfaceInfo.skin_radar.size()];
        for (int i = 0; i < this.skinSurfaceInfo.skin_radar.size(); i++) {
            SkinTestRadarInfo radarInfo = this.skinSurfaceInfo.skin_radar.get(i);
            if (radarInfo == null) {
                continue;
            }
            radarEntries.add(new RadarEntry(radarInfo.score));
            radarAxisValues[i] = radarInfo.name;
        }
        // Both radar charts receive the same labels and entries and differ only in the last flag.
        mSkinRadarChartView.setDataWithLabels(radarAxisValues, radarEntries, false);
        mSkinRadarChartView2.setDataWithLabels(radarAxisValues, radarEntries ,true );
    }

    /**
     * Formats the value label drawn at each point with NumberFormatter.format2, ignoring the
     * entry, the data set index and the view port.
     */
    final class ChartValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

        @Override
        public final String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return NumberFormatter.format2(value);
        }
    }
}
