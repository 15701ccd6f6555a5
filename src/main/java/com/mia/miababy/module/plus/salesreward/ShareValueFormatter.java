/*
 * Formats share-chart values as whole percentages with the fraction dropped. So 33.9 shows as
 * "33%", and any value that truncates to 0, such as 0.8, shows nothing.
 */
package com.mia.miababy.module.plus.salesreward;

import com.github.mikephil.charting.data.Entry;

final class ShareValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

    final PlusRewardShareView view;

    ShareValueFormatter(PlusRewardShareView view) {
        this.view = view;
    }

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        int percent = (int) value;
        return percent == 0 ? "" : percent + "%";
    }
}
