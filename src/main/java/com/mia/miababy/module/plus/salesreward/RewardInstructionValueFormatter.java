/*
 * Chart value formatter that shows values as whole percentages and leaves zero blank.
 */
package com.mia.miababy.module.plus.salesreward;

import com.github.mikephil.charting.data.Entry;

final class RewardInstructionValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

    final PlusRewardInstructionView view;

    RewardInstructionValueFormatter(PlusRewardInstructionView view) {
        this.view = view;
    }

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        // The cast drops the fraction: 12.7 gives "12%", while 0.6 becomes 0 and so gives an empty
        // label.
        int percent = (int) value;
        return percent == 0 ? "" : percent + "%";
    }
}
