/*
 * Formats surface chart x-axis values by truncating them to an index into the view's xLabels list.
 */
package com.mia.miababy.module.sns.skindiary;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class SurfaceLabelFormatter implements IAxisValueFormatter {
    final SkinDiarySurfaceInfoView skinSurfaceInfo;

    SurfaceLabelFormatter(SkinDiarySurfaceInfoView view) {
        this.skinSurfaceInfo = view;
    }

    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // With four labels, 3.9 maps to xLabels.get(3), while 4.0 or -1.2 fall outside the list
        // and give an empty label.
        if (index < 0 || index >= this.skinSurfaceInfo.xLabels.size()) {
            return "";
        }

        return this.skinSurfaceInfo.xLabels.get(index);
    }
}
