/*
 * Turns a chart x-axis value into a label stored in the chart view's graph data.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.components.AxisBase;

final class GrowthRecordAxisFormatter implements IAxisValueFormatter {
    final GrowthRecordChartView view;
    final int labelCount;

    GrowthRecordAxisFormatter(GrowthRecordChartView view, int labelCount) {
        this.view = view;
        this.labelCount = labelCount;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // The offset from the axis minimum, divided by labelCount - 1, picks the entry: minimum 0,
        // value 20 and labelCount 5 give index 20 / 4 = 5. Indexes past the array get an empty
        // label.
        int day = (int)((value - axis.mAxisMinimum) / (labelCount - 1));

        if (day >= view.graph.x_axis.length) {
            return "";
        }

        return view.graph.x_axis[day].key;
    }
}
