/*
 * Chart value formatter for the reward instruction view. It labels each entry with the price
 * region of its PlusSaleRewardRatioInfo data and ignores the plotted number.
 */
package com.mia.miababy.module.plus.salesreward;

import com.github.mikephil.charting.data.Entry;
import com.mia.miababy.model.PlusSaleRewardRatioInfo;

final class RewardInstructionLabelFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

    final PlusRewardInstructionView view;

    RewardInstructionLabelFormatter(PlusRewardInstructionView view) {
        this.view = view;
    }

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        // Every entry must carry a PlusSaleRewardRatioInfo as its data, or this cast throws.
        PlusSaleRewardRatioInfo data = (PlusSaleRewardRatioInfo) entry.getData();
        return data.getPriceRegion();
    }
}
