// Stand-in for MPAndroidChart's BarDataProvider (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): a chart holding bar data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();
}
