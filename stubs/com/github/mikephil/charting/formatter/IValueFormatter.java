// Stand-in for MPAndroidChart's IValueFormatter (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): turns an entry's value into the text drawn next to it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
