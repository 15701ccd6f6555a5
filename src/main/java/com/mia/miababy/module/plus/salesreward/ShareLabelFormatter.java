/*
 * Labels each share-chart entry with the price region from its PlusSaleRewardRatioInfo data and
 * ignores the plotted value. An entry carrying any other data type makes the cast throw.
 */
package com.mia.miababy.module.plus.salesreward;

import com.github.mikephil.charting.data.Entry;
import com.mia.miababy.model.PlusSaleRewardRatioInfo;

final class ShareLabelFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

    final PlusRewardShareView view;

    ShareLabelFormatter(PlusRewardShareView view) {
        this.view = view;
    }

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        PlusSaleRewardRatioInfo data = (PlusSaleRewardRatioInfo) entry.getData();
        return data.getPriceRegion();
    }
}
