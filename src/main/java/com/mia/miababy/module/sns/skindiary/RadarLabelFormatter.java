/*
 * Maps radar chart axis values to labels by truncating the absolute value to an array index, so
 * 2.7 and -2.3 both pick labels[2]. Axis values must stay below the label count.
 */
package com.mia.miababy.module.sns.skindiary;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class RadarLabelFormatter implements IAxisValueFormatter {
    final MyRadarChartView view;
    final String[] labels;

    RadarLabelFormatter(MyRadarChartView view, String[] strArr) {
        this.view = view;
        this.labels = strArr;
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return this.labels[(int) Math.abs(value)];
    }
}
