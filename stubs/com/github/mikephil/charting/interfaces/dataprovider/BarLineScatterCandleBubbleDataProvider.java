// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleDataProvider (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): what renderers ask a chart with axes.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    float getXChartMin();

    float getXChartMax();
}
