/*
 * X-axis label formatter for the visit chart that shows the stat_dd field of the matching entry in
 * the chart view's visitTraces.
 */
package com.mia.miababy.module.plus.accessrecord;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class VisitDateFormatter implements IAxisValueFormatter {
    final AccessRecordChatView view;

    VisitDateFormatter(AccessRecordChatView view) {
        this.view = view;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // The float is truncated to an index, and only positions 0 to 6 that exist in the list get
        // a label: 2.0 shows entry 2, while 7.0 or a short list gives an empty string.
        if (value >= 0 && value <= 6 && this.view.visitTraces.size() > index) {
            return this.view.visitTraces.get(index).stat_dd;
        }
        return "";
    }
}
